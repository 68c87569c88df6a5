/*
 * Builds the header strip of a home screen, where two images start actions. Tapping the overview
 * image posts a new HomeAllCardFragment on the "JumpFullFragment" event channel. Tapping the enum
 * image rebuilds a list popup and shows it under the tapped view. Each popup pick goes to a
 * HomeLaunchRouter page, or, for boards, is checked against the panel list in the ViewModel shared
 * with the parent fragment before the board guide dialog opens. The `context` field is set in
 * onViewCreated, and the lazy popup and every action read it, so none of them may run before that.
 */
package com.drabevan.module.homeconfiguration.ui.section

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.HomeLaunchRouter
import com.drabevan.module.homeconfiguration.LMHomeManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.base.DialogFragmentFactory
import com.drabevan.module.homeconfiguration.base.PopupWindowManager
import com.drabevan.module.homeconfiguration.base.setEnumData
import com.drabevan.module.homeconfiguration.base.showPopWindow
import com.drabevan.module.homeconfiguration.databinding.HomeSectionHeaderBinding
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeAllCardFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeBoardGuideFragment
import com.drabevan.module.homeconfiguration.utils.extensions.FragmentViewBindingDelegate
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
import me.yokeyword.fragmentation.ISupportFragment

class HomeHeaderSectionFragment : HomeBaseFragment() {
    /**
     * Private lateinit field that hides the Fragment's own context property; reading it before
     * onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private val rootVB: HomeSectionHeaderBinding by FragmentViewBindingDelegate(HomeSectionHeaderBinding::class.java)
    /**
     * Scoped to the parent fragment so the panel list read here is the parent's; the cast fails if
     * this fragment has no parent or the parent is another type.
     */
    private val viewModel by viewModels<HomePanelViewModel>(ownerProducer = { this.parentFragment as HomeBaseFragment })
    override fun getResLayoutId(): Int {
        return R.layout.home_section_header
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context = requireContext()
        rootVB.overviewImage.setOnClickListener { launchDeviceStatisticsPage() }
        // The tapped view itself is handed on as the anchor the popup is shown under.
        rootVB.enumImage.clickWithFilter {
            showAddEnum(it)
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
    }

    private fun createOrEditPanel(panelEntity: PanelBoardEntity?, openAddCard: Boolean = false) {
        val entity = panelEntity?.clone()
        entity?.childNodes?.clear()
        ARouter.getInstance()
            .build("/homepage/main_activity")
            .withString("router_fragment_target_path", "/homepage/panel_edit_fragment")
            .withString("router_pad_container_path", "/homepage/main_activity")
            .withBoolean("openAddCard", openAddCard)
            .withBoolean("isCreate", panelEntity == null)
            .withSerializable("panelEntity", entity)
            .navigation(context)
    }

    private fun gotoHomeBoardGuidePage(panelSize: Int) {
        val boardGuidePage = HomeBoardGuideFragment.newInstance(panelSize)
        // isHD() picks the dialog variant; the width comes from the main_pad_width dimension and
        // the height wraps the guide content.
        val dialogFragment = DialogFragmentFactory.getDialogFragment(isHD())
        dialogFragment.show(
            requireActivity(),
            boardGuidePage,
            resources.getDimension(R.dimen.main_pad_width).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * Created once, on the first showAddEnum call, which only happens after onViewCreated has set
     * context.
     */
    private val addEnumPopupWindow by lazy {
        PopupWindowManager.getListPopupWindow(context)
    }

    private fun initEnumPopupWindow() {
        // The nested also blocks only give each entry a name so the click handler below can
        // compare against it; the list order is device, device group, automation, scene, board.
        PopupWindowManager.PopupEnums(
            context.getString(R.string.device_add_device),
            R.drawable.home_ic_add_device, "addDevice"
        ).also { addDevice ->
            PopupWindowManager.PopupEnums(
                context.getString(R.string.automation_add),
                R.drawable.home_ic_add_automation, "addAutomation"
            ).also { addAutomation ->
                PopupWindowManager.PopupEnums(
                    context.getString(R.string.device_create_scene),
                    R.drawable.home_ic_add_scene, "addScene"
                ).also { addScene ->
                    PopupWindowManager.PopupEnums(
                        context.getString(R.string.homepage_board_add),
                        R.drawable.home_ic_add_panel, "addPanel"
                    ).also { addPanel ->
                        PopupWindowManager.PopupEnums(
                            context.getString(R.string.device_group_add),
                            R.drawable.home_ic_add_device_group, "addDeviceGroup"
                        ).also { addDeviceGroup ->
                            mutableListOf(addDevice, addDeviceGroup, addAutomation, addScene, addPanel)
                                .also { enumsList ->
                                    val panel = LMHomeManager.getInstance().panelPermissionStrategy
                                    // A null strategy keeps all five entries; a strategy that
                                    // denies device, scene and automation creation reduces the
                                    // menu to the board entry alone.
                                    if (panel != null && !panel.supportAddDeviceSceneAutomation()) {
                                        enumsList.clear()
                                        enumsList.add(addPanel)
                                    }
                                    // Runs on every show and replaces both the data and the click
                                    // handler, so the permission check above is evaluated again on
                                    // each tap.
                                    addEnumPopupWindow.setEnumData(enumsList) { adapter, _, position ->
                                        addEnumPopupWindow.dismiss()
                                        // Matches on the string tag rather than the position, so
                                        // the shortened one-entry list still routes to the right
                                        // action.
                                        when ((adapter.getItem(position) as PopupWindowManager.PopupEnums).value) {
                                            addDevice.value -> HomeLaunchRouter.getInstance().gotoAddDevicePage(context)
                                            addAutomation.value -> HomeLaunchRouter.getInstance()
                                                .gotoAddAutomationPage(context)
                                            addScene.value -> HomeLaunchRouter.getInstance().gotoAddScenePage(context)
                                            addDeviceGroup.value -> HomeLaunchRouter.getInstance().gotoDeviceGroupPage(context)
                                            addPanel.value -> {
                                                // at most 10 boards can be created
                                                val panelList = viewModel.panelList.value
                                                panelList?.data?.let {
                                                    // Example: 9 existing boards opens the guide with 9;
                                                    // 10 or more shows the limit toast instead.
                                                    if (it.size < 10) {
                                                        gotoHomeBoardGuidePage(it.size)
                                                    } else
                                                        showToast(context.getString(R.string.board_num_limit))
                                                } ?: run {
                                                    // A panel list or data that is still null is treated
                                                    // as zero boards.
                                                    gotoHomeBoardGuidePage(0)
                                                }
                                            }
                                        }
                                    }
                                }
                        }
                    }
                }
            }
        }
    }

    private fun launchDeviceStatisticsPage() {
        // Posts a fresh fragment instance each time; whichever observer subscribes to this channel
        // decides how to show it.
        LiveEventBus.get("JumpFullFragment", ISupportFragment::class.java)
            .post(HomeAllCardFragment())
    }

    private fun showAddEnum(anchorView: View) {
        // The entries are rebuilt before every display rather than once, keeping labels and
        // permissions current.
        initEnumPopupWindow()
        addEnumPopupWindow.showPopWindow(anchorView)
    }
}
