/*
 * Shows a list of ways to add a home panel and runs the matching action when one is picked.
 * onCreate reads the panel count from the arguments. onViewCreated then tints the background, sets
 * up the RecyclerView, fills the adapter and attaches the listeners, in that order. Each list
 * entry has a numeric type, and initListener maps that type to a navigation, a dialog or a web
 * page, then pops this fragment. The HD-only copy dialogs and the room chooser both receive the
 * stored panel count.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.HomeLaunchRouter
import com.drabevan.module.homeconfiguration.LMHomeManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.base.DialogFragmentFactory
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.HomeBoardGuideAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.HomeBoardGuideEntity
import com.drabevan.module.homeconfiguration.ui.fragment.pad.HomePadPanelCopyFragment
import com.drabevan.module.homeconfiguration.ui.fragment.pad.HomePadPanelCopyTipFragment
import com.drabevan.module.homeconfiguration.ui.widget.InitDialog
import com.drabevan.module.homeconfiguration.utils.addSpace
import com.drabevan.module.homeconfiguration.utils.widget.BlurringView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dimen

class HomeBoardGuideFragment : HomeBaseFragment() {

    companion object {

        /**
         * The size goes into the arguments Bundle, which the framework restores when the fragment
         * is recreated. onCreate reads it back under EXTRA_PANEL_BOARD_SIZE.
         */
        fun newInstance(boardSize: Int): Fragment = HomeBoardGuideFragment().apply {
            arguments = Bundle().also {
                it.putInt(EXTRA_PANEL_BOARD_SIZE, boardSize)
            }
        }

        const val EXTRA_PANEL_BOARD_SIZE = "extra_panel_board_size"
    }

    private var homeRecommendPanelFragment: HomeRecommendPanelFragment? = null

    /**
     * Number of existing panels. It is 0 when the argument is absent. It is passed to
     * ChooseRoomFragment and used as currentPanelCount in the copy dialog.
     */
    var homePanelBoardSize: Int = 0

    /**
     * NONE lazy mode assumes access from the main thread only.
     */
    private val initDialog by lazy(LazyThreadSafetyMode.NONE) {
        // Created once on first use and reused by every call of the entity overload of
        // goRecommendBoard.
        InitDialog().apply {
            setTips(app.getString(R.string.home_initing))
        }
    }

    private val homeBoardGuideAdapter: HomeBoardGuideAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // The adapter calls this lambda to open the copy tip dialog. That dialog does nothing off
        // HD.
        HomeBoardGuideAdapter {
            showPadCopyPanelTipDialog()
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_board_guide_view
    }


    /**
     * 进入智能管家推荐面板
     */
    private fun goRecommendBoard() {
        // Clicking the blurring view runs the listener set in initListener, which pops
        // homeRecommendPanelFragment if one is set. A new recommend fragment is then posted on the
        // "JumpFullFragment" channel. The `view!!` throws if this runs while the fragment has no
        // view.
        view!!.findViewById<BlurringView?>(R.id.bluringview)?.callOnClick()
        LiveEventBus.get("JumpFullFragment", ISupportFragment::class.java).post(
            HomeRecommendPanelFragment()
        )
    }


    /**
     * 智能推荐面板初始化
     */
    private fun goRecommendBoard(panelBoardEntity: PanelBoardEntity) {
        // Shows the loading dialog, waits one second on lifecycleScope, then opens the edit page
        // with isRecommend set to true and shows a success toast.
        initDialog.show(_mActivity)
        lifecycleScope.launch {
            delay(1000)
            // The fragment may have been removed during the delay. getString and navigation need
            // an attached fragment, so the coroutine stops here in that case.
            if (!isAdded) return@launch
            initDialog.dismiss()
            gotoHomePanelEditPage(true, panelBoardEntity)
            AppUtils.makeText(
                context,
                getString(R.string.homeconfiguration_recommend_board_init_succ)
            )
        }
    }

    /**
     * 添加空白面板
     */
    private fun gotoHomePanelEditPage(
        isRecommend: Boolean = false,
        panelBoardEntity: PanelBoardEntity?
    ) {
        // Navigates through the main activity route and names the edit fragment as its target. A
        // null entity with isRecommend false opens an empty panel, as item type 2 does.
        view!!.findViewById<BlurringView?>(R.id.bluringview)?.callOnClick()
        ARouter.getInstance().build("/homepage/main_activity")
            .withString("router_fragment_target_path", "/homepage/panel_edit_fragment")
            .withSerializable("panelEntity", panelBoardEntity)
            .withString("router_pad_container_path", "/homepage/main_activity")
            .withBoolean("isRecommend", isRecommend)
            .navigation(_mActivity)
    }

    /**
     * 添加非凡卡片H5 页面
     */
    private fun gotoSpecialBoard() {
        LumiConfigWrapper.getBaseH5Url()
        // The base address comes from the SDK config's extensions map under "BaseH5UrlV2". The
        // intro path and query are appended to it.
        val webUrl =
            LumiCoreManager.getInstance().lumiCoreSDKConfig?.extensions?.get("BaseH5UrlV2")
        HomeLaunchRouter.getInstance().gotoWebPage(
            _mActivity,
            "$webUrl/cloud/homecard-intro?from=1&cardtype=security_guard",
            "",
            true
        )
    }

    private fun initData() {
        // Types 0, 1 and 2 are always in the list, in that order. The optional entries are
        // appended after them.
        val arrayList = arrayListOf(
            HomeBoardGuideEntity(
                title = app.getString(R.string.homeconfiguration_recommend_board),
                description = getString(R.string.homeconfiguration_recommend_board_tips),
                icon = R.drawable.home_panel_smart_guard,
                type = 0
            ),
            HomeBoardGuideEntity(
                title = getString(R.string.homeconfiguration_room_board),
                description = getString(R.string.homeconfiguration_room_board_tips),
                icon = R.drawable.home_add_board_room_guide,
                type = 1
            ),
            HomeBoardGuideEntity(
                title = getString(R.string.homeconfiguration_empty_board),
                description = getString(R.string.homeconfiguration_empty_board_tips_),
                icon = R.drawable.home_add_board_empty_guide,
                type = 2
            )
        )

        // Type 4 is added only when a permission strategy exists and it supports theme panels. On
        // HD with that support the list order is 0, 1, 2, 4, 3.
        LMHomeManager.getInstance().panelPermissionStrategy?.let {
            if (it.supportThemePanel()) {
                arrayList.add(
                    HomeBoardGuideEntity(
                        title = getString(R.string.lm_home_card_specific),
                        description = getString(R.string.lm_home_card_specific_tips),
                        icon = R.drawable.home_add_board_security_guide,
                        type = 4
                    )
                )
            }
        }

        if (isHD()) {
            //HD 新增复制面板功能引导
            arrayList.add(
                HomeBoardGuideEntity(
                    title = app.getString(R.string.homeconfiguration_copy_other_room_board),
                    description = getString(R.string.homeconfiguration_copy_other_room_board_tips),
                    icon = R.drawable.home_add_board_copy_guide,
                    type = 3
                )
            )
        }
        // setNewInstance replaces all adapter data with this list.
        homeBoardGuideAdapter.setNewInstance(arrayList)
    }

    private fun initListener() {
        // Only HomeBoardGuideEntity items are dispatched, and a type with no matching branch does
        // nothing. pop() runs after every item click whatever the branch, so dialogs opened here
        // must be shown on the activity, not inside this fragment.
        homeBoardGuideAdapter.setOnItemClickListener { adapter, _, position ->
            when (val item = adapter.getItem(position)) {
                is HomeBoardGuideEntity -> {
                    when (item.type) {
                        //智能管家推荐面板
                        0 -> goRecommendBoard()
                        //房间快捷面板
                        1 -> showRoomBoard(homePanelBoardSize)
                        //空白面板
                        2 -> gotoHomePanelEditPage(false, null)
                        //复制面板
                        3 -> showPadCopyPanelDialog()
                        //活动 H5 页
                        4 -> gotoSpecialBoard()
                    }
                }
            }
            //关闭fragment
            pop()
        }

        // goRecommendBoard and gotoHomePanelEditPage trigger this listener through callOnClick. It
        // pops homeRecommendPanelFragment if that field is set.
        view!!.findViewById<BlurringView?>(R.id.bluringview)?.clickWithFilter {
            homeRecommendPanelFragment?.pop()
        }
    }

    private fun initRecycleView() {
        // Needs the fragment's view, so it must run from onViewCreated or later.
        view!!.findViewById<RecyclerView>(R.id.rvGuide).also {
            it.layoutManager = LinearLayoutManager(_mActivity)
            it.itemAnimator = DefaultItemAnimator()
            it.setHasFixedSize(true)
            it.adapter = homeBoardGuideAdapter
            // Adds spacing between items, sized from a dimension resource.
            it.addSpace(it.context.dimen(R.dimen.homeconfiguration_dimen_50px))

            //添加更多卡片
            homeBoardGuideAdapter.footerLayout?.clickWithFilter {
                // The safe call on footerLayout means no listener is attached when the adapter has
                // no footer. A click posts HomeAllCardFragment on the same "JumpFullFragment"
                // channel.
                LiveEventBus.get("JumpFullFragment", ISupportFragment::class.java).post(
                    HomeAllCardFragment()
                )
            }
        }
    }

    /**
     * 选择面板
     */
    fun showPadCopyPanelDialog() {
        // Does nothing off HD, where the type 3 entry is never added.
        if (!isHD()) return
        val homePadPanelCopyFragment = HomePadPanelCopyFragment()
        // Allows selecting several panels and passes the current panel count. After a copy, an
        // event is posted on "push_refresh_panel" so that subscribers reload their panels.
        homePadPanelCopyFragment.isSingleSelect = false
        homePadPanelCopyFragment.currentPanelCount = homePanelBoardSize
        homePadPanelCopyFragment.copyPanelListener = {
            LiveEventBus.get<Any>("push_refresh_panel").post("")
        }
        // Width and height are taken from dimension resources and converted to whole pixels by
        // truncation.
        DialogFragmentFactory.getDialogFragment(isHD())
            .show(
                requireActivity(),
                homePadPanelCopyFragment,
                resources.getDimension(R.dimen.homeconfiguration_dimen_900px).toInt(),
                resources.getDimension(R.dimen.homeconfiguration_dimen_707px).toInt()
            )
    }

    /**
     * 复制提示面板弹出
     */
    fun showPadCopyPanelTipDialog() {
        if (!isHD()) return
        val content = getString(R.string.homeconfiguration_copy_other_room_tip_hd)
        val tipFragment = HomePadPanelCopyTipFragment.newInstance(content)
        val dialogFragment = DialogFragmentFactory.getDialogFragment(isHD())
        dialogFragment.show(
            requireActivity(),
            tipFragment,
            resources.getDimension(R.dimen.homeconfiguration_dimen_900px).toInt(),
            resources.getDimension(R.dimen.homeconfiguration_dimen_707px).toInt()
        )
        // Assigned after show, before the user can click. The tip dialog is dismissed first, and
        // then the panel-copy selection opens, which chains the tip into the copy flow.
        tipFragment.rightClickListener = {
            dialogFragment.dismiss()
            showPadCopyPanelDialog()
        }
    }

    /**
     * 整屋面板
     */
    private fun showRoomBoard(boardSize: Int) {
        // On HD the dialog width is a fixed dimension; otherwise it fills the screen width. The
        // height always wraps its content.
        val hd = isHD()
        val size = if (hd) {
            app.dimen(R.dimen.dimen_780px)
        } else ViewGroup.LayoutParams.MATCH_PARENT
        DialogFragmentFactory.getDialogFragment(hd)
            .show(
                _mActivity,
                ChooseRoomFragment.newInstance(boardSize),
                size,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 both when there are no arguments and when the key is missing.
        homePanelBoardSize = arguments?.getInt(EXTRA_PANEL_BOARD_SIZE, 0) ?: 0
        Logs.d("home panel board size:$homePanelBoardSize")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //根据 HD 选择背景
        val drawable = ContextCompat.getDrawable(
            _mActivity,
            if (isHD()) R.drawable.shape_home_board_guide_content_hd else R.drawable.shape_home_board_guide_content
        )
        // The `!!` throws if the drawable cannot be loaded. The tint replaces the shape's own
        // colour with the light grey.
        DrawableCompat.setTint(drawable!!, Color.parseColor("#F3F4F7"))
        view.backgroundDrawable = drawable

        view.findViewById<View>(R.id.iv_close)?.also {
            // The close button is visible only on HD, and clicking it pops this fragment.
            it.isVisible = isHD()
            it.clickWithFilter { v ->
                pop()
            }
        }

        // The adapter must be attached before initData fills it. initListener goes last because it
        // looks up the blurring view and sets the item listener on the same adapter.
        initRecycleView()
        initData()
        initListener()
    }
}
