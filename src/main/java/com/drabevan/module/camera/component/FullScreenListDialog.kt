/*
 * Shows a full-height side panel docked to the right of the screen, listing items through a
 * RecyclerView whose adapter comes from a ControllerViewModel scoped to the root fragment. Callers
 * chain setTitle and listener setters, which store their values and update the title view when it
 * can be found. onViewCreated sets up the list, takes the adapter from the view model and applies
 * the stored title. onResume sizes and positions the window. A system UI visibility listener
 * re-applies immersive flags whenever the bars change, and onDismiss forwards to
 * onDismissListener.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.adapter.PresetPositionAdapter
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ControllerViewModel

class FullScreenListDialog : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    private var adapter: PresetPositionAdapter? = null

    // Shared with the root fragment so the list adapter comes from the same controller.
    private val controllerViewModel by viewModels<ControllerViewModel>({ CommonUtils.findRootFragment(this) })

    override fun isImmersionBarEnabled() = false

    override fun getDimAmount() = 0.0f

    override fun getResLayout() = R.layout.layout_dialog_full_screen_list

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawable(context?.getDrawable(R.color.list_dialog_background))
        super.onCreate(savedInstanceState)
        // Applies the no-title style with the MyDialog theme; this is set in onCreate, before the
        // fragment builds its dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog)
        parentFragment
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onClick(this)
    }

    /**
     * Window attributes are set here because the dialog window exists by the time the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        dialog!!.window!!.run {
            val params = attributes
            // getDimension returns pixels as a Float, and the fraction is truncated by toInt.
            params.width = resources.getDimension(R.dimen.pad_setting_width).toInt()
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Right gravity with full height keeps the panel against the right edge of the screen.
            params.gravity = Gravity.RIGHT
            attributes = params
            setBackgroundDrawable(context.getDrawable(R.color.list_dialog_background))
        }
    }

    /**
     * The title is kept here so that a value set before the view exists is still applied in
     * onViewCreated.
     */
    private var title = ""

    /**
     * If the view lookup returns null, the safe call skips the view update and only the stored
     * title changes.
     */
    private fun setTitleText(title: String) {
        this.title = title
        findViewByIdCached(this, R.id.tv_list_title, TextView::class.java)?.text = this.title
    }

    /**
     * getString needs the fragment to be attached to a context, so this overload only works once
     * the fragment is attached.
     */
    fun setTitle(@StringRes title: Int) = apply {
        setTitleText(getString(title))
    }

    fun setTitle(title: String) = apply {
        setTitleText(title)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Showing the system bars clears the immersive flags, so each visibility change hides them
        // again.
        dialog?.window?.decorView?.setOnSystemUiVisibilityChangeListener {
            hideSystemUI()
        }

        findViewByIdCached(this, R.id.rv_list, RecyclerView::class.java)!!.layoutManager = LinearLayoutManager(context)

        // If the view model's adapter is null, the style assignment is skipped and the list has no
        // adapter.
        adapter = controllerViewModel?.adapter
        adapter?.style = 2

        findViewByIdCached(this, R.id.rv_list, RecyclerView::class.java)!!.adapter = adapter
        findViewByIdCached(this, R.id.tv_list_title, TextView::class.java)!!.text = title
    }

    fun hideSystemUI() {
        dialog?.window?.decorView?.apply {
            // With the sticky immersive flag, a swipe shows the bars only for a short time, after
            // which they hide again without clearing the flags.
            systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * Called from onDismiss with this dialog after the base class has handled the dismissal.
     */
    var onDismissListener: OnClickListener? = null
    private var closeClickListener: OnClickListener? = null

    /**
     * Returns the dialog itself so the setter can be chained with setTitle.
     */
    fun setCloseClickListener(onClickListener: OnClickListener) = apply {
        closeClickListener = onClickListener
    }

    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }
}
