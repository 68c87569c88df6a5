/*
 * Shows recommended panel boards in a grid, loaded through HomePanelViewModel for positionId. A
 * tap is first offered to onItemCallBack; only when that returns false does the fragment show an
 * initialising dialog, wait one second, then route to the main activity with the panel edit
 * fragment as target, passing the tapped entity. Once navigation arrives, this fragment goes back.
 * The grid uses a fixed four columns with spacing on HD screens; otherwise its column count comes
 * from screen width.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.utils.AppUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelBoardManagerAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelRecommendAdapter
import com.drabevan.module.homeconfiguration.ui.widget.GridSpaceItemDecoration
import com.drabevan.module.homeconfiguration.ui.widget.InitDialog
import com.drabevan.module.homeconfiguration.utils.addSpace
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * @description: 推荐的面板列表
 */
@Route(path = "/homepage/recommend_panel_fragment")
class HomeRecommendPanelFragment : HomeBaseFragment() {


    private val viewModel: HomePanelViewModel by viewModels()

    /**
     * Holds the dialog only weakly, so show and dismiss are skipped when get() returns null; no
     * locking, so access must stay on one thread.
     */
    private val initDialog by lazy(LazyThreadSafetyMode.NONE) {
        InitDialog().run {
            setTips(app.getString(R.string.initialize_template))
            WeakReference(this)
        }
    }

    /**
     * 列表项被点击回调
     */
    var onItemCallBack: ((PanelBoardEntity) -> Boolean) = { _ -> false }

    /**
     * 推荐列表适配器
     */
    private val adapter: HomePanelRecommendAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HomePanelRecommendAdapter(SPAN_COUNT) {
            // A true result means the caller handled the tap, and the default initialise-and-open
            // flow is skipped.
            if (!onItemCallBack(it)) {
                goRecommendBoard(it)
            }

        }
    }

    fun goRecommendBoard(panelBoard: PanelBoardEntity) {
        initDialog.get()?.show(_mActivity)
        lifecycleScope.launch {
            kotlinx.coroutines.delay(1000)
            // After the delay the fragment may be detached; returning here avoids getString, which
            // needs an attached context, and navigation from a gone fragment.
            if (!isAdded) {
                return@launch
            }
            initDialog.get()?.dismiss()
            gotoHomePanelEditPage(true, panelBoard)
            AppUtils.makeText(context, getString(R.string.initialize_complete))
        }
    }

    /**
     * The destination reads these string and boolean extras by key; the entity travels as a
     * Serializable, and the only call here passes true.
     */
    private fun gotoHomePanelEditPage(isRecommend: Boolean = false, panelBoard: PanelBoardEntity) {
        ARouter.getInstance().build("/homepage/main_activity")
            .withString("router_fragment_target_path", "/homepage/panel_edit_fragment")
            .withString("router_pad_container_path", "/homepage/main_activity")
            .withBoolean("isRecommend", isRecommend)
            .withSerializable("panelEntity", panelBoard)
            .navigation(_mActivity, object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    // Leaves this page only once routing reports arrival, so a failed route keeps
                    // it open.
                    back()
                }
            })
    }

    override fun getResLayoutId(): Int = R.layout.layout_home_panel_recommend_fragment

    override fun initToolbar() {
        super.initToolbar()
        requireView().findViewById<RxTextView>(R.id.tvTitle)?.text =
            getString(R.string.init_panel_recommend)

        requireView().findViewById<ImageView>(R.id.ivBack)?.let { backIcon ->
            backIcon.setOnClickListener {
                pop()
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.panelRecommendList.handleResultSilence({
            // Tags every entity with the recommend item type before giving the adapter a fresh
            // mutable copy of the list.
            it.forEach {
                it.itemType = HomePanelBoardManagerAdapter.ITEM_TYPE_PANEL_RECOMMEND
            }
            adapter.setNewInstance(it.toMutableList())
        })
        // Issued after the observer is registered above.
        viewModel.queryPanelRecommend(positionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs router injection before the base onCreate.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvRecommendList)?.let {
            if (isHD()) {
                // On HD screens the column count is fixed at SPAN_COUNT, matching the span the
                // adapter was built with.
                it.layoutManager = GridLayoutManager(_mActivity, SPAN_COUNT)
                it.addItemDecoration(GridSpaceItemDecoration(SPAN_COUNT, ROW_SPACING, 30))
            } else {
                (it.layoutManager as? GridLayoutManager)?.spanCount =
                    (AppUtils.getScreenWidth(app) / resources.getDimension(R.dimen.cm_list_item_width)).toInt()

                requireView().findViewById<RecyclerView>(R.id.rvRecommendList)
                    .addSpace(resources.getDimension(R.dimen.cm_recycler_view_margin_horizontal).toInt())
            }
            it.adapter = adapter
        }

    }

    @Deprecated("use onItemCallBack")
    fun setOnItemClickListener(listener: OnItemClickListener) {
        adapter.setOnItemClickListener(listener)
    }
    companion object {
        /**
         * Shared by the adapter and the HD grid so both agree on four columns.
         */
        val SPAN_COUNT = 4
        val ROW_SPACING = 63
    }
}
