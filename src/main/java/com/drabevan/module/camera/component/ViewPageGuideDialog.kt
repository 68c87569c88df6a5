/*
 * Shows a step-by-step guide dialog whose pages are inflated from layout ids kept in the fragment
 * arguments. onViewCreated fills the ViewPager and wires the confirm button, which steps forward
 * one page at a time. On the last page the button calls the confirm listener or dismisses the
 * dialog. Each page scroll restyles the button as next-step or finish.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.drabevan.module.camera.R

/**
 * 设置向导pager样式
 */
class ViewPageGuideDialog() : PadDialogFragment() {
    /**
     * Kept in the arguments, so the dialog the fragment manager makes again after a rotation or a
     * process restore has the same pages.
     */
    var pagerLayoutList: List<Int>
        get() = arguments?.getIntegerArrayList(EXTRA_PAGER_LAYOUT_LIST) ?: emptyList()
        set(value) {
            // Replaces the whole arguments Bundle, so any other argument put there earlier is
            // dropped.
            arguments = Bundle().apply { putIntegerArrayList(EXTRA_PAGER_LAYOUT_LIST, ArrayList(value)) }
        }

    /**
     * The no-argument primary constructor remains for the fragment manager to use; this one only
     * writes the layout list into the arguments.
     */
    constructor(pagerLayoutList: List<Int>) : this() {
        this.pagerLayoutList = pagerLayoutList
    }

    private var content: String = ""
    private var subTitle: String = ""
    private var imageResId: Int = 0
    /**
     * Null until set, and again in a dialog made again by the fragment manager; confirm on the last
     * page then closes the dialog.
     */
    private var confirmListener: OnClickListener? = null

    fun setContent(title: String): ViewPageGuideDialog {
        this.content = title
        return this
    }

    fun setImageResId(id: Int): ViewPageGuideDialog {
        this.imageResId = id
        return this
    }

    private fun inflateViewPager() {
        val list: MutableList<View> = ArrayList(pagerLayoutList.size)
        for (id in pagerLayoutList) {
            // Each page is inflated with the pager view only as its layout parent and is not
            // attached to it. An empty list yields no pages.
            list.add(layoutInflater.inflate(id, requireView().findViewById<ViewPager2>(R.id.pager), false))
        }
        val guideAdapter = GuideAdapter(list)
        requireView().findViewById<ViewPager>(R.id.vp).adapter = guideAdapter
        requireView().findViewById<ViewPager>(R.id.vp).currentItem = 0
        // Every scroll callback reruns processBtn, so the button's text and background follow
        // whichever page is current.
        requireView().findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                processBtn()
            }

            override fun onPageSelected(i: Int) {
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateViewPager()
        requireView().findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // On the last page, confirm invokes the listener, or closes the dialog when there is
            // none; elsewhere it advances one page. With three layouts the last index is 2; with
            // no adapter it is 0.
            if (requireView().findViewById<ViewPager>(R.id.vp).currentItem == (requireView().findViewById<ViewPager>(
                    R.id.vp
                ).adapter?.count?.minus(1) ?: 0)
            ) {
                // onClick returns Unit, which is never null, so dismiss runs only when no listener
                // is set. A listener that is set must close the dialog itself.
                confirmListener?.onClick(this) ?: dismiss()
            } else {
                requireView().findViewById<ViewPager>(R.id.vp).currentItem = requireView().findViewById<ViewPager>(R.id.vp).currentItem + 1
            }
        }
    }

    /**
     * Uses the same last-page test as the confirm click. With an empty layout list, count minus
     * one is -1, so page 0 never counts as the last page and the button keeps the next-step style.
     */
    private fun processBtn() {
        if (requireView().findViewById<ViewPager>(R.id.vp).currentItem == (requireView().findViewById<ViewPager>(R.id.vp).adapter?.count?.minus(1) ?: 0)) {
            requireView().findViewById<Button>(R.id.btn_confirm).setTextColor(resources.getColor(R.color.module_base_button_normal))
            requireView().findViewById<Button>(R.id.btn_confirm).setText(R.string.base_finish)
            // The background is set to null when the fragment has no context.
            requireView().findViewById<Button>(R.id.btn_confirm).background = context?.let { ContextCompat.getDrawable(it, R.drawable.module_camera_dialog_commit_complete_btn) }
        } else {
            requireView().findViewById<Button>(R.id.btn_confirm).setTextColor(resources.getColor(R.color.module_base_button_confirm))
            requireView().findViewById<Button>(R.id.btn_confirm).setText(R.string.base_next_step)
            requireView().findViewById<Button>(R.id.btn_confirm).background = context?.let { ContextCompat.getDrawable(it, R.drawable.module_camera_dialog_commit_btn) }
        }
    }

    override fun getDimAmount(): Float = 0f

    override fun getResLayout(): Int {
        return R.layout.module_camera_alexa_guide_dialog
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    /**
     * The style is set here because DialogFragment reads it when it creates its dialog, which
     * happens after onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseButtonBottomDialog)
    }

    override fun onResume() {
        super.onResume()
        // Set on the dialog itself once it exists, so the back key does not cancel it.
        dialog?.setCancelable(false)
    }

    /**
     * Setting a listener takes over the last-page confirm, so the dialog no longer dismisses
     * itself.
     */
    fun setConfirmClickListener(listener: OnClickListener): ViewPageGuideDialog {
        confirmListener = listener
        return this
    }

    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    companion object {
        /**
         * Bundle key for the layout id list that the pagerLayoutList setter writes.
         */
        private const val EXTRA_PAGER_LAYOUT_LIST = "pager_layout_list"
    }
}
