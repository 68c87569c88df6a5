/*
 * Builds a pull-to-refresh header for SmartRefreshLayout in code: a card holding either a
 * pull-down icon or a spinning loading icon next to a status label. The refresh layout drives it
 * through RefreshHeader callbacks. onStateChanged switches between the pull, release and
 * refreshing looks, onStartAnimator shows the spinner, and onFinish restores the pull icon with a
 * success or failure label. The only mutable state shared between callbacks is the rotation
 * animator. It is started when refreshing begins and cancelled each time the pull icon comes back.
 */
package com.evririo.aqaralife.main.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evririo.aqaralife.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class HomeRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RefreshHeader {

    private val refreshIconView: ImageView
    private val refreshLoadingView: ImageView
    private val refreshTextView: TextView
    /**
     * Non-null only while the loading icon spins. startRefreshingAnimation checks it to avoid a
     * second animator, and stopRefreshingAnimation clears it.
     */
    private var refreshLoadingAnimator: ObjectAnimator? = null

    init {
        // The header has side padding and a bottom gap but no top padding, so the card sits
        // against the header's top edge.
        setPadding(
            resources.getDimensionPixelSize(R.dimen.home_page_padding_20),
            0,
            resources.getDimensionPixelSize(R.dimen.home_page_padding_20),
            resources.getDimensionPixelSize(R.dimen.home_page_padding_20)
        )

        val headerCard = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            background = ContextCompat.getDrawable(context, R.drawable.ic_device_card_bg)
            setPadding(
                resources.getDimensionPixelSize(R.dimen.home_page_padding_20),
                resources.getDimensionPixelSize(R.dimen.home_section_gap_12),
                resources.getDimensionPixelSize(R.dimen.home_page_padding_20),
                resources.getDimensionPixelSize(R.dimen.home_section_gap_12)
            )
        }

        refreshIconView = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.icon_size_17),
                resources.getDimensionPixelSize(R.dimen.icon_size_17)
            )
        }
        // The loading icon is tinted with the theme color and starts hidden. It only appears while
        // a refresh is running.
        refreshLoadingView = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.icon_size_11),
                resources.getDimensionPixelSize(R.dimen.icon_size_11)
            )
            setImageResource(R.drawable.ic_which_icon)
            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lumi_theme_color))
            visibility = View.GONE
        }
        refreshTextView = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.lumi_theme_color))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            text = context.getString(R.string.smart_refresh_pull_text)
        }

        headerCard.addView(refreshIconView, refreshIconView.layoutParams)
        headerCard.addView(refreshLoadingView, refreshLoadingView.layoutParams)
        headerCard.addView(
            refreshTextView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = resources.getDimensionPixelSize(R.dimen.home_section_gap_16)
            }
        )
        // The card has a fixed height of home_header_height_44 and is pinned to the top. The
        // header's minimum height comes from home_header_height_96.
        addView(
            headerCard,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.home_header_height_44),
                Gravity.TOP
            )
        )

        minimumHeight = resources.getDimensionPixelSize(R.dimen.home_header_height_96)
    }

    private fun showPullIcon() {
        // The animator is stopped first so the hidden loading icon does not keep rotating in the
        // background.
        stopRefreshingAnimation()
        refreshLoadingView.visibility = View.GONE
        refreshIconView.visibility = View.VISIBLE
        refreshIconView.setImageResource(R.drawable.ic_pull_down)
        // Clearing the tint shows the pull-down drawable in its own colors, and resetting the
        // rotation undoes any rotation left on the view.
        refreshIconView.imageTintList = null
        refreshIconView.rotation = 0f
        refreshTextView.text = context.getString(R.string.smart_refresh_pull_text)
    }

    private fun showRefreshingLoading() {
        refreshIconView.visibility = View.GONE
        refreshLoadingView.visibility = View.VISIBLE
        refreshTextView.text = context.getString(R.string.smart_refresh_loading_text)
        startRefreshingAnimation()
    }

    private fun startRefreshingAnimation() {
        // Both onStartAnimator and onStateChanged(Refreshing) call showRefreshingLoading. This
        // guard keeps the second call from restarting the spin from 0 degrees.
        if (refreshLoadingAnimator?.isRunning == true) return
        refreshLoadingView.rotation = 0f
        // The icon makes one full turn every 900 ms at constant speed and repeats until it is
        // cancelled.
        refreshLoadingAnimator = ObjectAnimator.ofFloat(refreshLoadingView, View.ROTATION, 0f, 360f).apply {
            duration = 900
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun stopRefreshingAnimation() {
        refreshLoadingAnimator?.cancel()
        refreshLoadingAnimator = null
        // Rotation is reset after cancelling so the icon is left upright while it is hidden.
        refreshLoadingView.rotation = 0f
    }

    override fun getView(): View = this

    /**
     * With Translate, the header moves down together with the content as the user pulls.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun setPrimaryColors(vararg colors: Int) {
        // The header keeps its own visual style.
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        // No-op: loading state is applied in state/animator callbacks.
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // No-op; state changes handle UI updates.
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) = Unit

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) = Unit

    override fun isSupportHorizontalDrag(): Boolean = false

    /**
     * The layout calls this when refreshing starts, which can come before or after the Refreshing
     * state change. Both paths lead to the same spinner look.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        showRefreshingLoading()
        refreshTextView.text = context.getString(R.string.smart_refresh_loading_text)
    }

    /**
     * The returned 300 is the number of milliseconds the layout keeps showing the finished header
     * before it closes it.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        showPullIcon()
        // showPullIcon sets the pull text first, and this line overwrites it. After a refresh the
        // pull-down icon therefore appears next to the finished or failed label.
        refreshTextView.text = if (success) {
            context.getString(R.string.smart_refresh_finish_text)
        } else {
            context.getString(R.string.smart_refresh_failed_text)
        }
        return 300
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            // None and PullDownToRefresh share the idle look, so the header returns to the pull
            // icon and pull text both when it closes and while it is being dragged.
            RefreshState.None,
            RefreshState.PullDownToRefresh -> {
                showPullIcon()
                refreshTextView.text = context.getString(R.string.smart_refresh_pull_text)
            }

            RefreshState.Refreshing -> {
                showRefreshingLoading()
                refreshTextView.text = context.getString(R.string.smart_refresh_loading_text)
            }

            // ReleaseToRefresh keeps the pull icon and only changes the label to the release
            // prompt.
            RefreshState.ReleaseToRefresh -> {
                showPullIcon()
                refreshTextView.text = context.getString(R.string.smart_refresh_release_text)
            }

            else -> Unit
        }
    }
}
