/*
 * A base list fragment for subclasses to extend. initView wires a title bar, pull-to-refresh and a
 * slide-enabled RecyclerView, backed by a multi-type adapter over one shared Items list. Item
 * taps, slide-menu taps, refresh, the title bar's right button and reaching the end of the list
 * all go to open hooks that do nothing here, so subclasses override only what they need. initView
 * must run before findItemByAction or onDetach, because they read lateinit fields that only
 * initView assigns. Otherwise Kotlin throws UninitializedPropertyAccessException.
 */
package com.drabevan.module.camera.base.ui.simplelist

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drabevan.external.model.entity.LifeHelperItemViewBean
import com.drabevan.external.model.entity.RecycleActionBean
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter
import com.drabevan.module.camera.ui.adapter.CommonRvSpaceBean
import com.drabevan.module.camera.ui.adapter.CommonRvSpaceBeanViewBinder
import com.drabevan.module.camera.ui.titlebar.TitleBar
import me.drakeet.multitype.Items

/**
 * List fragment with a title bar, pull-to-refresh and items that open a slide menu (rename / delete).
 */
@Suppress("LeakingThis")
open class LifeHelperListWithSlideMenuFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        @JvmStatic
        val ARGS_TITLE = "title_args"
    }

    /**
     * Receives the tapped slide-menu view, and initView routes it by view id.
     */
    interface OnSlideItemClickListener {
        fun onMenuClick(view: View)
    }

    open fun initData() {}

    lateinit var mRootView: View
    lateinit var mTitleBar: TitleBar
    lateinit var mRecycleView: SlideRecyclerView
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    /**
     * The same instance is passed to the adapter, so its contents are what the list shows.
     */
    lateinit var mShowItems: Items
    lateinit var mAdapter: BaseMultiTypeAdapter

    /**
     * This listener is handed to the view binder once, in initView, so replacing it after initView
     * does not change item clicks.
     */
    var onClickListener: View.OnClickListener = View.OnClickListener {
        onItemClickListener(it)
    }


    private val onTitleBarRightBtnClickListener = TitleBar.OnRightClickListener {
        onTitleBarRightBtnClick()
    }

    open fun initView(view: View) {
        mRootView = view.findViewById(R.id.root_view)
        mTitleBar = view.findViewById(R.id.titleBar)
        mTitleBar.setOnRightClickListener(onTitleBarRightBtnClickListener)
        mRecycleView = view.findViewById(R.id.rv_content)
        mSwipeRefreshLayout = view.findViewById(R.id.refresh_view)
        mSwipeRefreshLayout.setOnRefreshListener(this)
        val sourceViewBinder = LifeHelperSlideViewBinder(onClickListener)
        sourceViewBinder.setSlideItemClickListener(object : OnSlideItemClickListener {
            override fun onMenuClick(view: View) {
                // menu_button maps to rename and action_menu to delete. Any other id is ignored.
                if (view.id == R.id.menu_button) {
                    onSlideRenameItemClick(view)
                } else if (view.id == R.id.action_menu) {
                    onSlideDeleteClick(view)
                }
            }
        })

        mShowItems = Items()
        mAdapter = BaseMultiTypeAdapter(mShowItems)
        mAdapter.register(LifeHelperItemViewBean::class.java, sourceViewBinder)
        mAdapter.register(CommonRvSpaceBean::class.java, CommonRvSpaceBeanViewBinder())
        mRecycleView.layoutManager = LinearLayoutManager(activity)
        mRecycleView.adapter = mAdapter
        mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false when the list cannot move further down. It is
                // checked only once scrolling settles, so the hook fires once per stop at the end
                // rather than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && !recyclerView.canScrollVertically(1)
                ) { //滑动到底 停止
                    scroll2TheBottom()
                }
            }
        })

        mRecycleView.setSlideEnable(true)

        // The title is set only when arguments exist. If the key is absent, getString gives null.
        arguments?.let {
            mTitleBar.setTextCenter(it.getString(ARGS_TITLE))
        }
    }


    override fun getResLayoutId(): Int {
        return R.layout.fragment_life_helper_list_with_slidemenu
    }


    override fun onRefresh() {
    }

    open fun onItemClickListener(v: View) {}

    open fun onTitleBarRightBtnClick() {}

    open fun onItemRightClickListener(v: View) {}

    open fun onSlideDeleteClick(view: View) {}

    open fun onSlideRenameItemClick(view: View) {}

    open fun scroll2TheBottom() {}

    /**
     * Scans in order and returns the first RecycleActionBean whose checkAction accepts the action.
     * It returns null when nothing matches or the list is empty.
     */
    fun findItemByAction(action: String): RecycleActionBean? {
        for (item in mShowItems) {
            if (item is RecycleActionBean && item.checkAction(action)) {
                return item
            }
        }
        return null
    }

    override fun onDetach() {
        // Empties the list the adapter holds before the fragment detaches.
        mShowItems.clear()
        super.onDetach()
    }
}
