/*
 * Shows an update prompt as a dialog fragment placed at the bottom of the window, with a title, an
 * optional icon, a scrolling list of UpdateLog entries and one or two buttons. Callers chain the
 * setter methods to fill private fields, then call show. onViewCreated reads those fields once, in
 * the order initView, initData, initListener, so values set after the view exists do not reach the
 * screen. Both constructor lambdas receive the dialog itself on button clicks, and a registered
 * OnWindowDismissListener is told whenever the dialog is dismissed.
 */
package com.drabevan.commonui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drabevan.commonui.R
import com.drabevan.commonui.dialog.prioty.IWindow
import com.drabevan.commonui.dialog.prioty.OnWindowDismissListener
import java.util.UUID

/**
 * cancel runs after the dialog has started dismissing itself; confirm runs with the dialog still
 * open, so the confirm lambda decides whether and when to close it.
 */
class UpdateDialog(
    private val cancel: (DialogFragment) -> Unit,
    private val confirm: (DialogFragment) -> Unit
) : BaseDialogFragment(), IWindow {

    /**
     * Fragment re-creation uses this constructor, which leaves cancel and confirm doing nothing.
     */
    constructor() : this({}, {})

    private var title = ""
    private var leftBtnText = ""
    private var rightBtnText = ""
    private var iconUrl = ""
    /**
     * Drawable resource for the icon, where -1 means unset; any other value wins over iconUrl.
     */
    @DrawableRes
    private var iconId = -1
    /**
     * The dialog's own list: updateLogs() replaces its contents rather than keeping the caller's
     * list, and initView hands this same list to the adapter.
     */
    private var updateLogs: MutableList<UpdateLog> = mutableListOf()
    /**
     * Only one listener is kept; a later setOnWindowDismissListener call replaces the earlier one.
     */
    private var onWindowDismissListener: OnWindowDismissListener? = null

    /**
     * When true, the cancel button and its divider are hidden, leaving only confirm.
     */
    private var isForce = false

    private lateinit var tvTitle: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var ivLine: View
    private lateinit var tvCancel: TextView
    private lateinit var ivIcon: ImageView
    private lateinit var recycleView: RecyclerView
    private lateinit var mAdapter: UpdateLogAdapter

    override fun getResLayout(): Int {
        return R.layout.commonui_dialog_update
    }

    override fun isShowing(): Boolean {
        return this.isVisible
    }

    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        ivLine = view.findViewById(R.id.line1)
        ivIcon = view.findViewById(R.id.iv_icon)
        recycleView = view.findViewById(R.id.recyclerview)

        ivLine.visibility = if (isForce) View.GONE else View.VISIBLE
        tvCancel.visibility = if (isForce) View.GONE else View.VISIBLE

        // Only the start constraint is rewritten here; the end side keeps whatever the layout gave
        // it.
        if(isForce){
            // 只有确认按钮时居中
            val params = tvConfirm.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            tvConfirm.layoutParams = params
        }

        // A new adapter is built each time the view is created, so a recreated view starts from
        // the current updateLogs contents.
        mAdapter = UpdateLogAdapter()
        recycleView.layoutManager = LinearLayoutManager(recycleView.context)
        recycleView.setHasFixedSize(true)
        recycleView.adapter = mAdapter
        mAdapter.submitList(updateLogs)
    }

    private fun initData() {
        tvTitle.text = title
        tvCancel.text = leftBtnText
        tvConfirm.text = rightBtnText

        // iconId is checked first: with both iconId and a non-blank iconUrl set, the drawable
        // shows and the URL is ignored. With neither set, the icon is hidden, which also picks the
        // larger title margin below.
        if (iconId != -1) {
            Glide.with(this).load(iconId).into(ivIcon)
            ivIcon.visibility = View.VISIBLE
        } else if (iconUrl.isNotBlank()) {
            Glide.with(this).load(iconUrl).into(ivIcon)
            ivIcon.visibility = View.VISIBLE
        } else {
            ivIcon.visibility = View.GONE
        }

        // 根据图标是否显示设置标题上边距
        val topMargin = context?.resources?.getDimension(
            if (ivIcon.visibility == View.VISIBLE) {
                R.dimen.dp_5
            } else {
                R.dimen.dp_26
            }
        )?.toInt() ?: if (ivIcon.visibility == View.VISIBLE) {
            5
        } else {
            26
        }

        // topMargin is the dp_5 dimension when the icon shows and dp_26 when it is hidden; with no
        // context attached it falls back to raw pixel values of 5 or 26. Only the top margin
        // changes; the other three are copied from the existing params.
        val params = tvTitle.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            params.leftMargin,
            topMargin,
            params.rightMargin,
            params.bottomMargin
        )
        // Assigning layoutParams back makes the view lay itself out again with the new margin.
        tvTitle.layoutParams = params
    }

    private fun initListener() {
        // dismissAllowingStateLoss does not throw if the fragment state has already been saved;
        // the cancel lambda runs after the dismissal has started.
        tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
            cancel.invoke(this)
        }

        // The dialog is not dismissed here. In force mode this is the only button, so the dialog
        // stays until the confirm lambda or other code closes it.
        tvConfirm.setOnClickListener {
            confirm.invoke(this)
        }
    }

    fun title(title: String): UpdateDialog {
        this.title = title
        return this
    }

    fun leftBtnText(leftBtnText: String): UpdateDialog {
        this.leftBtnText = leftBtnText
        return this
    }

    fun rightBtnText(rightBtnText: String): UpdateDialog {
        this.rightBtnText = rightBtnText
        return this
    }

    fun iconUrl(url: String): UpdateDialog {
        this.iconUrl = url
        return this
    }

    /**
     * Copies the entries into the dialog's own list, so later changes to the caller's list do not
     * reach the dialog.
     */
    fun updateLogs(updateLogs: List<UpdateLog>): UpdateDialog {
        this.updateLogs.apply {
            clear()
            addAll(updateLogs)
        }
        return this
    }

    fun iconId(@DrawableRes iconId: Int): UpdateDialog {
        this.iconId = iconId
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        initListener()
    }

    /**
     * Returns false to the base class for its outside-touch setting.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    fun isForce(isForce: Boolean): UpdateDialog {
        this.isForce = isForce
        return this
    }

    /**
     * The left, right and bottom padding all read the camera_playback_preview_margin dimension and
     * fall back to 15 pixels when no context is attached.
     */
    override fun paddingLeft(): Int {
        return context?.resources?.getDimension(R.dimen.camera_playback_preview_margin)?.toInt() ?: 15
    }

    override fun paddingRight(): Int {
        return context?.resources?.getDimension(R.dimen.camera_playback_preview_margin)?.toInt() ?: 15
    }

    override fun paddingBottom(): Int {
        return context?.resources?.getDimension(R.dimen.camera_playback_preview_margin)?.toInt() ?: 15
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun setOnWindowDismissListener(onWindowDismissListener: OnWindowDismissListener) {
        this.onWindowDismissListener = onWindowDismissListener
    }

    /**
     * Calls super first and then notifies the listener, so the listener also fires when the cancel
     * button dismisses the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onWindowDismissListener?.onWindowDismiss()
    }

    /**
     * Only a FragmentActivity has a support fragment manager, so any other Activity or null does
     * nothing. A random UUID gives each show its own fragment tag, so repeated shows do not clash
     * on a tag.
     */
    override fun show(activity: Activity?) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.let {
                super.show(it, UUID.randomUUID().toString())
            }
        }
    }

}
