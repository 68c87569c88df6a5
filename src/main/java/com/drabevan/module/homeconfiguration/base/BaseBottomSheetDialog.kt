/*
 * Shows a Material bottom sheet dialog fragment that inflates a layout, can host a content
 * fragment in its child fragment manager, and sizes the sheet to a stored height. The show
 * overloads check for a second display or a destroyed activity before committing. onCreate sets
 * the transparent style and onViewCreated installs the content fragment and back handling.
 * onResume runs again on every resume and reapplies the window, behavior, drag-to-dismiss callback
 * and ViewPager2 nested scrolling. Callbacks registered there are kept in fields so each resume
 * removes the previous one before adding a new one.
 */
package com.drabevan.module.homeconfiguration.base

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import me.yokeyword.fragmentation.ISupportFragment
import java.util.Stack

/**
 * The layout to inflate comes from this constructor argument unless a subclass overrides
 * getResLayoutId.
 */
open class BaseBottomSheetDialog(@LayoutRes private val layoutRes: Int = R.layout.menu_add_device_category) : BottomSheetDialogFragment(), DialogFragmentInterface {
    /**
     * Set only by the four-argument show; when null, onViewCreated adds no child fragment and the
     * inflated layout stands alone.
     */
    private var fragment: Fragment? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onCancelListener: DialogInterface.OnCancelListener? = null
    private var width = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Defaults to the display height in pixels, read from app's resources when the instance is
     * built. onResume uses it both as the peek height and as the sheet's layout height.
     */
    private var height = app.resources.displayMetrics.heightPixels
    /**
     * Read in onResume, so a change made through isCanceledOnTouchOutside only takes effect at the
     * next resume. setDismissible also applies it to the live dialog.
     */
    private var canceledOnTouchOutside = true
    /**
     * Kept so the previous registration can be removed before a new one is added on a later
     * resume.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override fun show(activity: FragmentActivity) {
        try {
            // Returns without showing when the fragment is already attached or visible, or when
            // its parent fragment is hidden or not visible. Exceptions are printed and swallowed,
            // so a failed show leaves no dialog and tells the caller nothing.
            if (isAdded || isVisible || (parentFragment != null && (parentFragment!!.isHidden || !parentFragment!!.isVisible))) {
                return
            } else if (activity.isDestroyed) {
                return
            }

            this.show(activity.supportFragmentManager, this.javaClass.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show(activity: FragmentActivity, contentFragment: Fragment, width: Int, height: Int) {
        // These fields are assigned before the checks below, so they are overwritten even when the
        // call returns without showing.
        this.fragment = contentFragment
        this.width = width
        this.height = height
        // This overload opens a transaction itself and hands it to show(FragmentTransaction, tag),
        // which commits it.
        val ft = activity.supportFragmentManager.beginTransaction()
        try {
            if (isAdded || isVisible || (parentFragment != null && (parentFragment!!.isHidden || !parentFragment!!.isVisible))) {
                return
            } else if (activity.isDestroyed) {
                return
            }

            this.show(ft, this.javaClass.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @LayoutRes
    open fun getResLayoutId(): Int {
        return layoutRes
    }

    open fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Always MATCH_PARENT, whatever context is passed.
     */
    override fun getWidth(context: Context): Int {
        return FrameLayout.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(context: Context): Int {
        return height
    }

    override var isCanceledOnTouchOutside: Boolean
        get() = canceledOnTouchOutside
        set(value) {
            this.canceledOnTouchOutside = value
        }

    override fun onCancel(dialog: DialogInterface) {
        // super runs first, then the single stored listener, if any, is told.
        super.onCancel(dialog)

        if (onCancelListener != null) {
            onCancelListener!!.onCancel(dialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(
            androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogFragmentTransparentStyle
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(getResLayoutId(), container, false)
    }

    /**
     * 取消ViewPager 头部卡片嵌套滑动
     * view是rootLayout
     */
    private fun setNestedScrollEnable(view: View) {
        // Depth-first search with an explicit stack, starting at the root's children; the root
        // itself is never tested. The last child pushed is popped first, so later siblings are
        // searched before earlier ones, and the first ViewPager2 reached wins.
        var pager: ViewPager2? = null
        (view as? ViewGroup)?.let {
            val stack = Stack<View>()
            stack.addAll((0 until it.childCount).map { index -> it.getChildAt(index) })
            while (!stack.isEmpty()) {
                val pop = stack.pop()
                if (pop is ViewPager2) {
                    pager = pop
                    break
                } else if (pop is ViewGroup) {
                    stack.addAll((0 until pop.childCount).map { index -> pop.getChildAt(index) })
                }
            }
        }
        pager?.let {pager->
            //让headerView的事件全传给ViewPager
            val recyclerView = pager.children.find { it is RecyclerView } as? RecyclerView
            recyclerView?.let{
                it.isNestedScrollingEnabled = false
                it.overScrollMode = View.OVER_SCROLL_NEVER
            }
            // This is registered on every resume, replacing the one registered before.
            pageChangeCallback?.let { pager.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setPageViewNestedScrollEnable(position, pager)

                    dialog?.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                        /**
                         * 通知调整BottomSheetDialog的高度
                         */
                        requestLayout()
                    }
                }
            }
            pager.registerOnPageChangeCallback(pageChangeCallback!!)
        }

    }


    /**
     * 设置是否支持滑动
     */
    fun setDismissible(dismissible: Boolean){
        // Does nothing when there is no dialog or it is not a BottomSheetDialog; in that case the
        // stored flag also stays unchanged. With false, outside taps, back-key cancel and dragging
        // the sheet to hidden are all blocked.
        var bottomSheetDialog = dialog
        if (bottomSheetDialog != null && bottomSheetDialog is BottomSheetDialog) {
            canceledOnTouchOutside = dismissible
            bottomSheetDialog.setCanceledOnTouchOutside(dismissible)
            bottomSheetDialog.setCancelable(dismissible)
            bottomSheetDialog.behavior.isHideable = dismissible

        }
    }


    /**
     * 动态设置ViewPager子view的滑动
     */
    private fun setPageViewNestedScrollEnable(page: Int, pager: ViewPager2) {
        // Negative positions are ignored.
        if (page < 0) {
            return
        }
        // Walks every page. Only the first RecyclerView found in the selected page keeps
        // nested scrolling, so the sheet drag follows the visible list. For page 2, pages 0 and 1
        // are disabled and page 2 is enabled. Pages after it are disabled too.
        for (i in 0 until (pager.adapter?.itemCount ?: 0)) {
            // getChildAt(0) is taken as the pager's internal RecyclerView. findViewByPosition
            // returns null for pages not currently laid out, so those pages are skipped and keep
            // their previous setting. The search starts at the page root's children and returns
            // the first RecyclerView popped.
            val pageView = ((pager.getChildAt(0) as? RecyclerView)?.layoutManager?.findViewByPosition(i))?.run {
                (this as? ViewGroup)?.let {
                    val stack = Stack<View>()
                    stack.addAll((0 until it.childCount).map { index -> it.getChildAt(index) })
                    while (!stack.isEmpty()) {
                        val pop = stack.pop()
                        if (pop is RecyclerView) {
                            return@run pop
                        } else if (pop is ViewGroup) {
                            stack.addAll((0 until pop.childCount).map { index -> pop.getChildAt(index) })
                        }
                    }
                }
                null
            }
            pageView?.let {
                it.isNestedScrollingEnabled = i == page
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The inflated layout must contain lay_container_wrap whenever a content fragment is set.
        fragment?.let {
            childFragmentManager.beginTransaction().apply {
                replace(R.id.lay_container_wrap, it, it.tag)
                // Because the first fragment is also on the back stack, popping it drops the count
                // to zero, and the listener below turns that into a dismiss.
                addToBackStack(it.javaClass.name)
                // commitAllowingStateLoss avoids an exception if state has already been saved.
                commitAllowingStateLoss()
            }
            childFragmentManager.addOnBackStackChangedListener {
                if (childFragmentManager.backStackEntryCount == 0) {
                    dismiss()
                }
            }
            // Only back-key releases reach the content fragment, and only when it is an
            // ISupportFragment; its return value decides whether the event is consumed. Returning
            // false leaves back handling to the dialog, which cancels it when cancelable.
            dialog?.setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    if (it is ISupportFragment) {
                        return@setOnKeyListener it.onBackPressedSupport()
                    }
                }
                return@setOnKeyListener false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (dialog is BottomSheetDialog) {
            (dialog as BottomSheetDialog).run {
                // This reapplies the stored flag on every resume, which setDismissible also
                // updates.
                setCanceledOnTouchOutside(isCanceledOnTouchOutside)
                // run is inline, so this return leaves onResume itself and skips the rest of the
                // setup, including setNestedScrollEnable.
                val window = window ?: return
                window.run {
                    val params = attributes
                    // 背景灰度, 在其它非对话框区域背景灰度的透明度
                    params.dimAmount = 0.5f
                    // 背景透明度,对话框背景透明度
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    params.gravity = getGravity()
                    // Assigning attributes back is what applies the edited params to the window.
                    attributes = params
                }
                // The sheet opens expanded on every resume. With peekHeight equal to the sheet's
                // layout height, a collapsed sheet would still show the whole sheet.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = height
                behavior.isFitToContents = true


                //滑动消失实现
                var slideOffset = 0f
                // This runs on every resume and replaces the callback added before.
                bottomSheetCallback?.let { behavior.removeBottomSheetCallback(it) }
                bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                    // BottomSheetBehavior reports offsets from -1 (hidden) through 0 (collapsed)
                    // to 1 (expanded).
                    override fun onSlide(bottomSheet: View, offset: Float) {
                        slideOffset = offset
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_SETTLING) {
                            // The decision uses the offset last reported by onSlide when the sheet
                            // starts settling after release. Above -0.33 (less than a third of the way toward
                            // hidden) the sheet snaps back to expanded; otherwise the whole
                            // fragment is dismissed.
                            if (slideOffset > -0.33f) {
                                // For example, a release at -0.2 lands here and snaps back; a
                                // release at -0.5 takes the else branch and dismisses.
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            } else {
                                this@BaseBottomSheetDialog.dismiss()
                            }
                        }
                    }
                }
                behavior.addBottomSheetCallback(bottomSheetCallback!!)


                // dialog的根布局是透明的
                val bottomSheetInternal: View = window.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheetInternal.setBackgroundColor(Color.TRANSPARENT)
                // The sheet container sits in a CoordinatorLayout, hence the cast. Setting its
                // height to height fixes the sheet at that size instead of wrapping its content.
                val lp = bottomSheetInternal.layoutParams as CoordinatorLayout.LayoutParams
                lp.height = height
                bottomSheetInternal.layoutParams = lp

            }
        }


        // Runs after the sheet setup on every resume, so the page callback is registered again
        // each time.
        setNestedScrollEnable(requireView())
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {
        this.onCancelListener = onCancelListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The stored listener is called after super, so the fragment's own dismissal handling has
        // already run.
        super.onDismiss(dialog)
        if (onDismissListener != null) {
            onDismissListener!!.onDismiss(dialog)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
