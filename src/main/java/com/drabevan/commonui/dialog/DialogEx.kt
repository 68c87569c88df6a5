/*
 * Adds dialog extension helpers. autoDispose registers a lifecycle observer on a Dialog or
 * DialogFragment that reacts once to a chosen event. showSecondaryConfirmationDialog builds and
 * shows a SecondaryConfirmationDialog from a flat list of options. The Fragment overload forwards
 * all of its arguments by position to the Context overload through its host activity, so both
 * parameter lists must keep the same order. The Context overload configures the dialog with
 * chained setters, wraps the plain lambdas in listener objects, lets dialogBlock adjust the dialog
 * last and then shows it.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.view.Gravity
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drabevan.commonui.R

 /**
  * Returns the same Dialog so the call can be chained. After this call the owner's lifecycle, not
  * the caller, decides when the dialog closes.
  */
 fun Dialog.autoDispose(
    dialogLifecycleOwner: LifecycleOwner,
    targetEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
): Dialog {
    dialogLifecycleOwner.lifecycle.addObserver(
        object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // With the default ON_DESTROY, the dialog is dismissed when the owner is
                // destroyed. Passing ON_STOP would dismiss it at the owner's first stop instead.
                // Every other event is ignored.
                if (event == targetEvent) {
                    // Removing the observer first makes the reaction happen only once and stops
                    // the owner's lifecycle from keeping a reference to this observer and dialog
                    // afterwards.
                    dialogLifecycleOwner.lifecycle.removeObserver(this)
                    // Any exception thrown by dismiss is caught and discarded, so the lifecycle
                    // callback does not propagate it.
                    runCatching {
                        dismiss()
                    }
                }
            }
        },
    )
    return this
}

 /**
  * Registers the same one-shot observer on the owner as the Dialog version and returns this
  * fragment for chaining. On the target event, the observer detaches itself.
  */
 fun DialogFragment.autoDispose(
    dialogLifecycleOwner: LifecycleOwner,
    targetEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
): DialogFragment {
    dialogLifecycleOwner.lifecycle.addObserver(
        object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == targetEvent) {
                    dialogLifecycleOwner.lifecycle.removeObserver(this)
                }
            }
        },
    )
    return this
}

/**
 * 二次确认提示弹窗
 *
 * @param title 标题
 * @param content 内容
 * @param cancelStr 取消文案
 * @param confirmStr 确定文案
 * @param cancel 取消回调
 * @param confirm 确定回调
 */
 fun Fragment.showSecondaryConfirmationDialog(
    title: String, content: String = "", contentSpan: SpannableString? = null, contentColor: Int = 0x00,
    cancelStr: String = getString(R.string.common_cancel),
    confirmStr: String = getString(R.string.common_confirm_ok),
    cancelTextColor: Int = 0x00,
    confirmTextColor: Int = 0x00,
    uiType: Int = 1001,
    // 默认居中对齐
    gravity: Int = Gravity.CENTER,
    // 默认居中对齐
    titleGravity: Int = Gravity.CENTER,
    // 默认左对齐
    contentGravity: Int = Gravity.START,
    canceledOnTouchOutside: Boolean = false,
    cancelable: Boolean = true,
    btnVertical: Boolean = false,
    checked: Boolean = false,
    checkBoxStr: String = "",
    checkBox: (Boolean) -> Unit = {},
    checkBoxTextColor: Int = 0x00,
    linkDescStr: String = "",
    linkDescColor: Int = 0x00,
    linkDesc: () -> Unit = {},
    cancel: () -> Unit = {},
    dialogBlock: (SecondaryConfirmationDialog) -> Unit = {},
    confirm: () -> Unit
) {
    // requireActivity throws IllegalStateException when the fragment is not attached, so this may
    // only be called while the fragment has a host activity.
    requireActivity().showSecondaryConfirmationDialog(
        title,
        content,
        contentSpan,
        contentColor,
        cancelStr,
        confirmStr,
        cancelTextColor,
        confirmTextColor,
        uiType,
        gravity,
        titleGravity,
        contentGravity,
        canceledOnTouchOutside,
        cancelable,
        btnVertical,
        checked,
        checkBoxStr,
        checkBox,
        checkBoxTextColor,
        linkDescStr,
        linkDescColor,
        linkDesc,
        cancel,
        dialogBlock,
        confirm
    )
}

    /**
     * 二次确认提示弹窗
     *
     * @param title 标题
     * @param content 内容
     * @param cancelStr 取消文案
     * @param confirmStr 确定文案
     * @param cancel 取消回调
     * @param confirm 确定回调
     */
     fun Context.showSecondaryConfirmationDialog(
        title: String, content: String = "", contentSpan: SpannableString? = null, contentColor: Int = 0x00,
        cancelStr: String = getString(R.string.common_cancel),
        confirmStr: String = getString(R.string.common_confirm_ok),
        cancelTextColor: Int = 0x00,
        confirmTextColor: Int = 0x00,
        uiType: Int = 1001,
        // 默认居中对齐
        gravity: Int = Gravity.CENTER,
        // 默认居中对齐
        titleGravity: Int = Gravity.CENTER,
        // 默认左对齐
        contentGravity: Int = Gravity.START,
        canceledOnTouchOutside: Boolean = false,
        cancelable: Boolean = true,
        btnVertical: Boolean = false,
        checked: Boolean = false,
        checkBoxStr: String = "",
        checkBox: (Boolean) -> Unit = {},
        checkBoxTextColor: Int = 0x00,
        linkDescStr: String = "",
        linkDescColor: Int = 0x00,
        linkDesc: () -> Unit = {},
        cancel: () -> Unit = {},
        dialogBlock: (SecondaryConfirmationDialog) -> Unit = {},
        confirm: () -> Unit
    ) {
        SecondaryConfirmationDialog().setTitle(title).setContentInfo(content).setContentSpan(contentSpan).setContentColor(contentColor).setGravity(gravity).setTitleGravity(titleGravity).setContentGravity(contentGravity).setUIType(uiType).setCancelTextColor(cancelTextColor).setConfirmTextColor(confirmTextColor).setCanceledOnTouchOutside(canceledOnTouchOutside).apply {
            setCancelable(cancelable)
            if (checked) isChecked()
            if (btnVertical) setBtnVertical()
            // Because of the safe calls, if setCheckBoxTxt returns null, none of the following
            // link, checkbox, cancel or confirm listeners are set on the dialog.
            setCheckBoxTxt(checkBoxStr)?.setCheckBoxTextColor(checkBoxTextColor)?.setLinkDescClickListener(linkDescStr, linkDescColor, object : OnLinkDescClickListener {
                override fun onLinkDescClick(dialog: DialogFragment) {
                    linkDesc.invoke()
                }
            })?.setOnCheckedChangeLinstener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    checkBox.invoke(isChecked)
                }
            })?.setCancelClickListener(cancelStr, object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    // Dismissing with state loss allowed avoids the IllegalStateException a plain
                    // dismiss raises after the host has saved its state. The dismissal is
                    // requested before the caller's cancel lambda runs.
                    dialog.dismissAllowingStateLoss()
                    cancel.invoke()
                }
            })?.setConfirmClickListener(confirmStr, object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    dialog.dismissAllowingStateLoss()
                    // As with cancel, the dismissal is requested first and the caller's confirm
                    // lambda runs afterwards.
                    confirm.invoke()
                }
            })
        }.apply {
            // dialogBlock runs after all the parameter-driven setters, so anything it changes can
            // override values applied above, just before the dialog is shown.
            dialogBlock.invoke(this)
        }.show(this)
    }
