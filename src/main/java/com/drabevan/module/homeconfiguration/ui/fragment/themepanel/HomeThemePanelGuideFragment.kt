/*
 * Guide screen for theme panels whose bottom button either creates a security-guard board or, when
 * value-added service is active, closes the screen and opens a web page. The panel types come from
 * the "themePanelList" argument or, if that is empty, from a panel query; the service status comes
 * from a second view model. The bottom button is set up only when one of those two results
 * arrives, and each arrival sets it up again. A successful create closes the screen and posts a
 * refresh event, and scrolling fades the title in.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.themepanel

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.ThemePanel
import com.drabevan.module.homeconfiguration.databinding.HomeThemePanelGuideFragmentBinding
import com.drabevan.module.homeconfiguration.getPositionId
import com.drabevan.module.homeconfiguration.getString
import com.drabevan.module.homeconfiguration.model.entity.CreateBoardEntity
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomeValueAddedServiceViewModel
import kotlin.math.min

@Route(path = "/homepage/theme_panel_guide_fragment")
class HomeThemePanelGuideFragment : BaseFragment() {

    private val viewModel by viewModels<HomePanelViewModel>()
    private val homeOpenViewModel by viewModels<HomeValueAddedServiceViewModel>()

    private var isOpenValueAddService = false

    /**
     * Mutable because the panel query result clears and refills it; it falls back to an empty list
     * when the argument is absent.
     */
    private val themePanelList: MutableList<String> by lazy { arguments?.getStringArrayList("themePanelList")?:ArrayList() }
    /**
     * Lazy and bound from requireView(), so it must not be read before the view exists.
     */
    private val binding by lazy { HomeThemePanelGuideFragmentBinding.bind(requireView()) }
    /**
     * Lowercased enum name that is compared with each panel's themeType and sent as the theme type
     * when a board is created.
     */
    private val securityGuard = ThemePanel.SECURITY_GUARD.name.lowercase()
    private val positionId by lazy { getPositionId() }

    /**
     * 首页看板跳转家庭安全界面
     */
    private fun jumpToStoragePayPage(){
        // Only a String extension value builds the page URL; a missing or non-string value shows a
        // toast instead.
        val baseUrl = LumiCoreManager.getInstance().lumiCoreSDKConfig?.extensions?.get("BaseH5UrlV2")
        if (baseUrl is String) {
            val bundle = Bundle()
            bundle.putString("url", "$baseUrl/cloud/home")
            bundle.putBoolean("isFullScreen", true)
            bundle.putBoolean("other_module", true)
            bundle.putString("other_aiot_type", "family_protect_basic")
            bundle.putString("title", "")
            ARouter.getInstance().build("/web/WebActivity").with(bundle)
                .withString("router_fragment_target_path", "/web/WebActivity/fragment")
                .withString("router_pad_container_path", "/app/PadBaseDialogContainer")
                .navigation()
        } else {
            Toast.makeText(requireActivity(), "跳转到增值服务页面", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 更新底部按钮
     */
    private fun updateBottomButton(){
        binding.bottomText.run {
            // The button is disabled whenever a security-guard panel already exists. Text priority
            // is: existing panel, then value-added service, then create.
            isEnabled = !themePanelList.contains(securityGuard)
            text = if (themePanelList.contains(securityGuard)){
                getString(R.string.home_theme_panel_existed_security_guard)
            } else {
                if (isOpenValueAddService){
                    getString(R.string.home_theme_panel_value_added_service)
                }else{
                    getString(R.string.home_theme_panel_guide_create_theme_panel_btn)
                }

            }
            // API 29 and above set transitionAlpha; older versions set alpha.
            if (Build.VERSION.SDK_INT >= 29) {
                transitionAlpha = 1f
            } else {
                alpha = 1f
            }
            // Re-registered each time the button is updated, reading isOpenValueAddService at
            // click time. Value-added mode pops before opening the page.
            clickWithFilter {
                if (isOpenValueAddService){
                    pop()
                    jumpToStoragePayPage()
                } else {
                    // Requests a board with this position id and a single security-guard theme
                    // type.
                    val createBoardEntity = CreateBoardEntity(positionId = getPositionId(), themeType = mutableListOf(securityGuard))
                    viewModel.createFromTheme(createBoardEntity)
                }

            }
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.home_theme_panel_guide_fragment
    }

    override fun initViewModel() {
        super.initViewModel()
        // The panel list is queried only when no list was passed in arguments.
        if (themePanelList.isEmpty()){
            viewModel.queryPanelList(positionId)
        }

        viewModel.panelList.handleResultSilence({ result ->
            themePanelList.clear()
            // Null or blank theme types are dropped before the button is updated.
            themePanelList.addAll(result.map { it.themeType ?: "" }.filter { it.isNotBlank() })
            updateBottomButton()
        })

        // 创建看板成功的回调
        viewModel.createBoardFromThemeResult.handleResultWithDialog(
            success = {
                if (it.innerMap.isEmpty()) {
                    showToast(getString(R.string.home_theme_panel_error_create_panel))
                } else {
                    pop()
                    // Posts 0 on "event_refresh_to_index" after closing this screen.
                    LiveEventBus.get<Any>("event_refresh_to_index").post(0)
                }
            },
            error = { _, msg -> showToast(msg ?: "") })

        homeOpenViewModel.getHomeOpenStatus(positionId)
        homeOpenViewModel.homeOpenStatus.handleResultSilence({ result ->
            isOpenValueAddService = result.isPaidFreeUpgrade || result.isPaidSoonToExpire
            updateBottomButton()
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backIcon.clickWithFilter {
            pop()
        }

        binding.contentScrollView.setOnScrollChangeListener(object : View.OnScrollChangeListener{
            // Running total of scroll deltas, kept across callbacks.
            var rvScrollY = 0
            override fun onScrollChange(
                v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
            ) {
                rvScrollY += (scrollY - oldScrollY)
                val rvHeight = this@HomeThemePanelGuideFragment.view?.findViewById<View>(R.id.recyclerView)?.height ?: 0
                // Title alpha follows scroll relative to the recyclerView height, capped at 1. For
                // example, a height of 400 and 200 scrolled gives 0.5, and 600 scrolled gives 1.
                val scrollVerticalProgress = min((rvScrollY * 1.0f / rvHeight), 1f)
                binding.titleText.alpha = scrollVerticalProgress
                binding.titlePlaceholderView.alpha = scrollVerticalProgress
            }
        })
    }
}
