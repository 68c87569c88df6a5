/*
 * Shows an empty, error or loading state as an image, a message, an action text and a spinning
 * loading image, all inflated into this FrameLayout. setState picks a default drawable and string
 * for the enum and hides the action only for EMPTY, while setStateView lets callers pass their own
 * image and text. showLoading always hides the action, and dismissLoading brings it back according
 * to the hideAction value that setStateView last stored. A tap on the action text reaches the
 * registered listener with the tapped view and null. One rotation animator is built in init, then
 * started, ended or cancelled by the other methods.
 */
package com.drabevan.sdk.device.function.common.widgets.views

import com.drabevan.sdk.device.function.R
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener

/**
 * @Description: error, empty and loading state view
 */
class DeviceFunctionErrorStateView : FrameLayout {
    private lateinit var ivState: ImageView
    private lateinit var tvStateMsg: TextView
    private lateinit var tvStateAction: TextView
    private lateinit var ivLoading: ImageView
    /**
     * Starts as true, so dismissLoading keeps the action hidden if no state has been set yet.
     */
    private var hideAction = true
    private var stateActionClickListener: OnItemClickListener? = null


    private var loadingAnimator: ObjectAnimator? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * Every constructor calls this. Because the layout is attached to this view, the returned view
     * is this FrameLayout, and the lookups search its new children.
     */
    private fun init(context: Context) {
        val view =
                LayoutInflater.from(context).inflate(R.layout.lm_device_function_view_error_state, this, true)
        ivState = view.findViewById(R.id.iv_state)
        tvStateMsg = view.findViewById(R.id.tv_state_msg)
        tvStateAction = view.findViewById(R.id.tv_state_action)
        ivLoading = view.findViewById(R.id.iv_loading)
        tvStateAction.setOnClickListener(this::stateActionOnClick)
        // Turns the loading image once every 2000 ms, repeating forever. The linear interpolator
        // keeps the speed even, so there is no visible slowdown where 360 wraps to 0.
        loadingAnimator = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f)
                .setDuration(2000).also {
                    it.repeatCount = ValueAnimator.INFINITE
                    it.interpolator = LinearInterpolator()
                }

    }

    private fun stateActionOnClick(v: View) {
        // Does nothing when no listener is registered. The second argument is always null.
        stateActionClickListener?.onItemClick(v, null)
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun addStateActionOnClickListener(onItemClickListener: OnItemClickListener) {
        stateActionClickListener = onItemClickListener
    }

    fun dismissLoading() {
        tvStateAction.visibility = if (hideAction) GONE else VISIBLE
        ivLoading.visibility = GONE
        // end() jumps the rotation to 360, which draws the same as the starting angle.
        loadingAnimator?.end()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animator so it does not keep running once the view leaves the window.
        loadingAnimator?.cancel()
    }

    fun showLoading() {
        tvStateAction.visibility = GONE
        ivLoading.visibility = VISIBLE
        loadingAnimator?.start()
    }

    fun setState(state: DefaultState) {
        setState(state, getDefaultTextByState(state))
    }

    fun setState(state: DefaultState, msg: String) {
        // For example, ERROR gives the network-error image with a visible action, and EMPTY gives
        // the no-content image with the action hidden.
        setStateView(getDefaultImgByState(state), msg, state == DefaultState.EMPTY)
    }


    fun setStateView(@DrawableRes stateImg: Int, msg: String, hideAction: Boolean) {
        this.hideAction = hideAction
        ivState.setImageResource(stateImg)
        tvStateMsg.text = msg
        tvStateAction.visibility = if (hideAction) GONE else VISIBLE
    }

    @DrawableRes
    private fun getDefaultImgByState(state: DefaultState): Int = when (state) {
        DefaultState.EMPTY -> R.drawable.df_monitor_not_content
        DefaultState.ERROR -> R.drawable.df_monitor_network_error
    }

    /**
     * The string is read from resources on each call.
     */
    private fun getDefaultTextByState(state: DefaultState) = when (state) {
        DefaultState.EMPTY -> resources.getString(R.string.smart_scene_monitor_not_content)
        DefaultState.ERROR -> resources.getString(R.string.smart_scene_monitor_network_error)
    }

    companion object {
        enum class DefaultState {
            EMPTY,
            ERROR
        }
    }
}
