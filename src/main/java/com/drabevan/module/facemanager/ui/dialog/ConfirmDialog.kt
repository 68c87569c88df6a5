/*
 * Shows a non-cancellable dialog with a message, an optional icon and two text buttons.
 * newInstance packs the message and icon into the fragment arguments, while setCancelClickListener
 * and setConfirmClickListener store each button's label and listener on the instance and return it
 * for chaining. onViewCreated then copies both into the layout and forwards button clicks to the
 * stored listeners. So the setters need to run before the view is created for their labels to
 * show.
 */
package com.drabevan.module.facemanager.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.isTablet
import com.drabevan.module.facemanager.R

open class ConfirmDialog : BaseDialogFragment(), AndroidExtensions {
    private var confirmString: String? = null
    private var cancelString: String? = null
    var cancelClickListener: View.OnClickListener? = null
    var confirmClickListener: View.OnClickListener? = null
    var curGravity = Gravity.CENTER
    private var androidExtensionsImpl = AndroidExtensionsImpl()

    final override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    override fun getResLayout(): Int {
        return R.layout.user_confirm_content
    }

    /**
     * On a tablet the width is 30% of the screen, so a 2000 px screen gives 600 px. Otherwise a
     * centered dialog gets 90%, so 1080 px gives 972 px, and any other gravity spans the full
     * width.
     */
    override fun getWidth(): Int {
        if(isTablet()){
            return (getScreenWidth() * 0.3).toInt()
        }
        return when(curGravity){
            Gravity.CENTER -> (getScreenWidth() * 0.9).toInt()
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun getGravity(): Int {
        return curGravity
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * With isCanceledOnTouchOutside also false, neither back presses nor outside touches close the
     * dialog. The click handlers below only forward each click to the stored listener.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // If newInstance got no message, getString returns null here and the content view
            // shows no text.
            findViewByIdCached(this@ConfirmDialog, R.id.content, TextView::class.java)!!.text = getString("content")
            val iconRes = getInt("iconRes")
            // Bundle.getInt returns 0 for a missing key, so when newInstance got no icon the icon
            // view keeps the background from its layout.
            if(iconRes > 0)
                findViewByIdCached(this@ConfirmDialog, R.id.alert_icon, ImageView::class.java)!!.setBackgroundResource(iconRes)
        }
        findViewByIdCached(this, R.id.cancel_text, TextView::class.java)!!.text = cancelString
        findViewByIdCached(this, R.id.confirm_text, TextView::class.java)!!.text = confirmString
        findViewByIdCached(this, R.id.confirm_text, TextView::class.java)!!.setOnClickListener {
            confirmClickListener?.onClick(it)
        }
        findViewByIdCached(this, R.id.cancel_text, TextView::class.java)!!.setOnClickListener {
            cancelClickListener?.onClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object{
        fun newInstance(tips: String?, iconRes: Int?): ConfirmDialog{
            val d = ConfirmDialog()
            val bundle = Bundle()
            tips?.run { bundle.putString("content", this) }
            iconRes?.run { bundle.putInt("iconRes", this) }
            d.arguments = bundle
            return d
        }
    }

    /**
     * With the default empty label the button shows no text.
     */
    fun setCancelClickListener(string: String = "", listener: View.OnClickListener): ConfirmDialog {
        this.cancelString = string
        this.cancelClickListener = listener
        return this
    }

    fun setConfirmClickListener(string: String = "", listener: View.OnClickListener): ConfirmDialog {
        this.confirmString = string
        this.confirmClickListener = listener
        return this
    }


}
