/*
 * Shows a loading screen, waits for a non-empty position value and then requests the remote theme
 * config. Either result of that request starts a theme resource check, which reports download
 * progress into the loading text. When loading finishes, the fragment hides the loading layout and
 * shows HomePageFragment as the root of its child stack. Failures show a network or API error
 * screen whose refresh button runs the whole sequence again from getRemoteTheme. The callbacks
 * share loadingLayout, tvLoading and networkObserver, so they rely on the view already having been
 * created in onViewCreated.
 */
package com.drabevan.module.homeconfiguration.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.LMHomeManager
import com.drabevan.module.homeconfiguration.OnThemeResourceUpdateListener
import com.drabevan.module.homeconfiguration.PositionHelper
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.ui.fragment.HomePageFragment
import com.drabevan.module.homeconfiguration.utils.CameraInstantsManager
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle
import com.drabevan.module.homeconfiguration.viewmodel.HomeThemeViewModel
import java.net.SocketException
import java.net.UnknownHostException
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

@Route(path = "/homepage/main_activity/fragment")
class HomeMainFragment : HomeBaseFragment() {

    @Suppress("PrivatePropertyName")
    private val TAG = "HomeMainFragment    "

    // 主题配置
    private val themeViewModel by viewModels<HomeThemeViewModel>()

    /**
     * Looked up on first use, so it must not be read before the view exists; the cast fails if the
     * view or the id is missing.
     */
    private val loadingLayout by lazy { view?.findViewById<View>(R.id.loading_layout) as LoadingLayout }
    /**
     * Null until showLoading finds it inside mUiState; the progress callback writes to it through
     * a safe call.
     */
    private var tvLoading: TextView? = null

    private fun checkThemeResourceUpdate() {
        themeViewModel.apply {
            // Of all the callbacks, only onLoadThemeResourceFinish moves on to the home page;
            // every failure path ends on an error screen.
            getHomeThemeResourceManager(context).checkResourceUpdate(object : OnThemeResourceUpdateListener {
                override fun onDownloadThemeResourcePorgress(percent: Float) {
                    // The percentage is truncated, not rounded: 42.7 becomes "42", which is
                    // appended to the loading text as "42%".
                    tvLoading?.text = app.getString(R.string.load_theme_resources) + percent.toInt() + "%"
                }

                override fun onUpdateThemeResourceSuccess(packPath: String) {
                    Logs.d("更新成功 packPath=$packPath")
                }

                override fun onUpdateThemeResourceFail(code: Int, errorMessage: String) {
                    showApiError()
                }

                override fun onUpdateThemeResourceException(e: Exception?) {
                    // Only socket and unknown-host errors count as network problems; any other
                    // exception, including null, shows the API error.
                    if (e is SocketException || e is UnknownHostException) {
                        showNetError()
                    } else {
                        showApiError()
                    }
                }

                override fun onLoadThemeResourceFail() {
                    showApiError()
                }

                override fun onLoadThemeResourceFinish(packPath: String) {
                    loadHomePage()
                }
            })
        }
    }

    private fun getRemoteTheme() {
        // The loading screen is shown before the request because the result arrives later through
        // themeConfigLiveData, which initObserver observes.
        showLoading()
        themeViewModel.getThemeConfig()
    }

    private fun initLoadingView() {
        loadingLayout.apply {
            visibility = View.VISIBLE
            setBackgroundResource(R.mipmap.theme_bottom_only_top_around_radius_bg)
        }
        showLoading()
    }

    override fun getResLayoutId(): Int {
        return R.layout.module_home_configuration_fragment_home
    }

    override fun onBackPressedSupport(): Boolean {
        // The home page is the bottom entry, so one entry means the root is showing and the back
        // press is left to the activity.
        if (childFragmentManager.backStackEntryCount > 1) {
            popChild()
            return true
        }
        return false
    }

    // 监控参数
    private fun initObserver() {
        // A failed config request still goes on to the resource check, so the home page can load
        // without a fresh remote config.
        themeViewModel.themeConfigLiveData.handleResult(
            success = { data ->
                checkThemeResourceUpdate()
            },
            error = { code, msg ->
                checkThemeResourceUpdate()
            }
        )

        PositionHelper.apply {
            // 只监控位置变化, 拉取主题应在获取位置成功后进行
            positionLiveData.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    // Observers are removed after the first non-empty value so that the theme is
                    // fetched once per view; null or empty values are ignored.
                    positionLiveData.removeObservers(viewLifecycleOwner)
                    Logs.d(TAG, "1，等待家庭id成功 = $positionId, 开始拉取云端主题配置")
                    getRemoteTheme()
                }
            }
        }

        // The value of this event is cast to Boolean, and only false switches to the network error
        // screen.
        LiveEventBus.get<Any>("event_network_change")
            .observe(viewLifecycleOwner, networkObserver)
        // Full-screen pages the home page's parts open go onto this container's stack.
        LiveEventBus.get("JumpFullFragment", ISupportFragment::class.java).observe(viewLifecycleOwner) {
            // If HomePageFragment has not been loaded yet, the event is dropped.
            findChildFragment(HomePageFragment::class.java)?.start(it)
        }
    }

    /**
     * Held in a lazy property so that loadHomePage can pass the same instance to removeObserver
     * that initObserver registered.
     */
    private val networkObserver by lazy {
        Observer<Any> { value ->
            if (!(value as Boolean)) {
                showNetError()
            }
        }
    }

    private fun loadHomePage() {
        // The resource callback can arrive after the fragment has been detached, and view or
        // child-manager access would then fail.
        if (!isAdded) {
            return
        }
        loadingLayout.visibility = View.GONE

        // 移除状态观察
        themeViewModel.themeConfigLiveData.removeObservers(viewLifecycleOwner)
        LiveEventBus.get<Any>("event_network_change").removeObserver(networkObserver)

        var fragment = findChildFragment(HomePageFragment::class.java)
        // An existing child is reused, so a second call does not stack another home page.
        if (fragment == null) {
            fragment = HomePageFragment()
            loadRootFragment(R.id.container_home_fragment_home, fragment)
        }
        // Finishes the activity once every child entry has been popped.
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.backStackEntryCount < 1) {
                requireActivity().finish()
            }
        }
    }

    /*******************************************系统函数 Start*******************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialised here, before the view is created and any theme work begins.
        LMHomeManager.getInstance().init()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLoadingView()
        initObserver()
    }

    override fun onResume() {
        super.onResume()

        // 还原皮肤: 主题路径不含 "_" 时重新应用当前主题
        val themeStyle = ThemeStyle.getInstance()
        if (!themeStyle.themePath.contains("_")) {
            themeViewModel.applySkin(themeStyle.getCurrentTheme())
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the camera instance and the theme resource manager before the fragment is torn
        // down.
        CameraInstantsManager.cleanInstance()
        themeViewModel.getHomeThemeResourceManager(context).release()
        super.onDestroy()
    }

    override fun getFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }
    /*******************************************系统函数 End*******************************************/

    override fun showSuccess(msg: String?) {
        // 不改变当前状态
    }

    override fun showLoading(msg: String?) {
        // The msg argument is ignored and the theme-loading text is always shown; tvLoading is
        // then taken from the new state view.
        super.showLoading(app.getString(R.string.load_theme_resources))
        tvLoading = mUiState?.findViewById(R.id.tv_theme_loading)
        tvLoading?.text = app.getString(R.string.load_theme_resources)
    }

    override fun showNetError(msg: String?) {
        // The msg argument is ignored; refresh restarts the flow from getRemoteTheme, so loading
        // is shown again.
        mUiState?.showError()
        val tvTips = mUiState?.findViewById<TextView>(R.id.tv_tips)
        tvTips?.setTextColor(ContextCompat.getColor(app, R.color.black_5))
        tvTips?.text = app.getString(R.string.str_home_has_network_pls_check_network)
        val tvNetErrorIcon = mUiState?.findViewById<ImageView>(R.id.iv_tips_icon)
        tvNetErrorIcon?.setImageResource(R.mipmap.home_no_network)
        val refresh = mUiState?.findViewById<View>(R.id.tv_click_refresh)
        refresh?.clickWithFilter { getRemoteTheme() }
    }

    override fun showApiError(msg: String?) {
        // Uses the same error layout as showNetError, with a different tip text and icon.
        mUiState?.showError()
        val tvTips = mUiState?.findViewById<TextView>(R.id.tv_tips)
        tvTips?.setTextColor(ContextCompat.getColor(app, R.color.black_5))
        tvTips?.text = app.getString(R.string.str_home_get_theme_fail)
        val tvNetErrorIcon = mUiState?.findViewById<ImageView>(R.id.iv_tips_icon)
        tvNetErrorIcon?.setImageResource(R.mipmap.home_theme_get_fail)
        val refresh = mUiState?.findViewById<View>(R.id.tv_click_refresh)
        refresh?.clickWithFilter { getRemoteTheme() }
    }
}
