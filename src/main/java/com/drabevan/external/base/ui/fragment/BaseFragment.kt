/*
 * A base class for fragments that sets up immersive status and navigation bars, finds a toolbar
 * and a loading-state layout by resource name, and turns LiveData streams of ApiResponseWithJava
 * into UI changes. onCreateView calls initView, which inflates getResLayoutId() and stores any
 * LoadingLayout in mUiState. onViewCreated then fits the title and status views, finds the
 * toolbar, calls initViewModel and shows the loading state. The title, nav and right-text setters
 * only write flags into the arguments Bundle. The handleResult family maps each response state
 * onto either mUiState or the shared mLoadingDialog.
 */
package com.drabevan.external.base.ui.fragment

import com.drabevan.external.R
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.drabevan.arms.base.ui.fragment.AutoDisposeFragment
import com.drabevan.arms.cache.base.Cache
import com.drabevan.arms.cache.base.CacheType
import com.drabevan.arms.cache.di.module.CacheConfigModule
import com.drabevan.arms.utils.Preconditions
import com.drabevan.arms.lifecycle.delegate.IFragment
import com.drabevan.arms.utils.AppUtils
import com.evririo.aqara.common.ui.loading.LoadingDialog
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl

abstract class BaseFragment : AutoDisposeFragment(), IFragment, AndroidExtensions by AndroidExtensionsImpl() {
    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Set by initView only when the layout has a view named "loading"; while null, every show*
     * call below does nothing.
     */
    var mUiState: LoadingLayout? = null

    /**
     * Created on first use by initLoadingDialog and reused by every dialog helper, so
     * dismissDialog, onDestroy and the timer in showLoadingSuccess all act on the same instance.
     */
    var mLoadingDialog: LoadingDialog? = null

    var tvToolbarTitle: TextView? = null

    var toolbar: Toolbar? = null

    var tvToolbarRight: TextView? = null
    private var mCache: Cache<String, Any>? = null

    override fun injectable(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces missing arguments with an empty Bundle so the setters' arguments?. writes are
        // stored rather than silently skipped.
        if (arguments == null) {
            arguments = Bundle()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Falls back to the superclass view when initView returns null; the initView here always
        // returns the inflated view, so this only matters for overrides.
        var view: View? = initView(inflater, container, savedInstanceState)
        if (view == null) {
            view = super.onCreateView(inflater, container, savedInstanceState)
        }

        return view
    }

    /**
     * Hook run by the retry listener that showNetError installs; empty by default.
     */
    open fun onRetry() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData observers added in initViewModel get values only once the view lifecycle
        // starts, so the loading state set just below appears first and later responses replace
        // it.
        initImmersionBarView(view)
        initToolbar()
        initViewModel()
        mUiState?.showLoading()
    }

    override fun onDestroy() {
        // Dismisses a still-showing dialog before the fragment is torn down; ImmersionBar is
        // released afterwards.
        dismissDialog()
        super.onDestroy()
        ImmersionBar.destroy(this)
    }

    override fun onPause() {
        hideSoftInput()
        super.onPause()
    }

    fun showNavIcon() {
        updateNavStatus(true)
    }

    fun hideNavIcon() {
        updateNavStatus(false)
    }

    /**
     * 设置左上方图标
     * @param iconRes Int
     */
    fun setNavIcon(iconRes: Int) {
        // Only stores the icon resource under "extra_nav_icon"; nothing in this class applies it
        // to the toolbar.
        arguments?.putInt("extra_nav_icon", iconRes)
    }

    /**
     * 设置右上方title
     * @param title String?
     */
    fun setRightTitle(title: String?) {
        // A null title is ignored, which keeps any right title stored earlier.
        title?.run {
            arguments?.putString("extra_public_right", this)
        }
    }

    /**
     * 设置title
     * @param title String
     */
    fun setTitle(title: String) {
        arguments?.putString("extra_public_title", title)
    }

    /**
     * 设置title
     * @param resId Int
     */
    fun setTitle(resId: Int) {
        // Throws for zero or negative ids before getString resolves the resource.
        Preconditions.checkState(resId > 0)
        arguments?.putString("extra_public_title", getString(resId))

    }

    /**
     * 是否显示页面标题控制栏
     */
    fun showTitle() {
        updateTitleStatus(true)
    }

    fun hideTitle() {
        updateTitleStatus(false)
    }

    /**
     * 是否显示页面标题控制栏分割线
     */
    fun showTitleShadow() {
        updateTitleShadowStatus(true)
    }

    fun hideTitleShadow() {
        updateTitleShadowStatus(false)
    }

    /**
     * 初始化沉浸式
     */
    override fun initImmersionBar() {
        // isDarkMode is true in day mode, so icons and status-bar text turn dark on a light theme.
        ImmersionBar
            .with(this)
            .navigationBarEnable(true)
            .navigationBarColor(getNavigationBgColor())
            .navigationBarDarkIcon(isDarkMode())
            .statusBarDarkFont(isDarkMode())
            .init()
    }

    /**
     * Returns a color resource id, not a color value.
     */
    open fun getNavigationBgColor(): Int = com.drabevan.external.R.color.public_item_divider

    /**
     * Routes the interface hook through isImmersionBarEnabled, the same switch that gates
     * initImmersionBarView.
     */
    override fun immersionBarEnabled(): Boolean = isImmersionBarEnabled()

    open fun isImmersionBarEnabled(): Boolean = true

    /**
     * 初始化title、状态栏
     * @param view View
     */
    private fun initImmersionBarView(view: View) {

        // Views are found by resource entry name, and missing ones are skipped, so a layout may
        // have the toolbar, the status view, both or neither.
        if (isImmersionBarEnabled()) {
            // toolbar
            val titleView =
                AppUtils.findViewByName<View>(_mActivity, view, "public_toolbar")
            if (titleView != null) {
                // Lets ImmersionBar fit the toolbar below the status bar before its background is
                // set.
                ImmersionBar.setTitleBar(_mActivity, titleView)
                initStatusBarBg(titleView)
            }

            val statusView =
                AppUtils.findViewByName<View>(_mActivity, view, "statue_view")
            if (statusView != null) {
                ImmersionBar.setStatusBarView(_mActivity, statusView)
                initStatusBarBg(statusView)
            }
        }
    }

    private fun initStatusBarBg(view: View?) {
        view?.run {
            // Where dark status-bar text is unsupported, the background becomes transparent.
            // Otherwise only a positive getStatusViewBgColor replaces it, so the default 0 keeps
            // the layout's own background.
            if (!ImmersionBar.isSupportStatusBarDarkFont()) {
                setBackgroundColor(
                    AppUtils.getColor(
                        _mActivity,
                        android.R.color.transparent
                    )
                )
            } else if (getStatusViewBgColor() > 0) {
                setBackgroundColor(
                    AppUtils.getColor(
                        _mActivity,
                        getStatusViewBgColor()
                    )
                )
            }
        }
    }

    /**
     * Color resource id; 0 means keep the layout's background.
     */
    open fun getStatusViewBgColor(): Int = 0

    open fun isDarkMode(): Boolean {
        // Example: with the night bits equal to UI_MODE_NIGHT_YES this returns false, so the
        // status bar gets light text; in any other mode it returns true.
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Re-applies only the status-bar text colour after a theme change; the navigation bar settings
     * are left as they were.
     */
    open fun changeMode() {
        ImmersionBar
            .with(this)
            .statusBarDarkFont(isDarkMode())
            .init()
    }

    open fun isHiddenBottomNav(): Boolean = false

    /**
     * 初始化toolbar等
     */
    open fun initToolbar() {
        // The cast throws ClassCastException if a view named "public_toolbar" is not a Toolbar.
        toolbar = AppUtils.findViewByName(_mActivity, view, "public_toolbar") as Toolbar?
        toolbar?.let {
            // The title is searched only inside the toolbar, while the right text is searched
            // across the whole layout.
            tvToolbarTitle = it.findViewById(com.drabevan.external.R.id.toolbar_title)
        }
        tvToolbarRight = AppUtils.findViewByName(_mActivity, view, "public_toolbar_right") as TextView?
    }

    open fun initViewModel() {

    }

    private fun updateTitleStatus(show: Boolean) {
        arguments?.putBoolean("extra_show_title", show)
    }

    private fun updateTitleShadowStatus(show: Boolean) {
        arguments?.putBoolean("extra_show_title_shadow", show)
    }

    private fun updateNavStatus(show: Boolean) {
        arguments?.putBoolean("extra_nav", show)
    }

    /**
     * 初始化dialog
     * @return LoadingDialog?
     */
    open fun initLoadingDialog(): LoadingDialog? {
        // Creates at most one dialog per fragment and returns the same one on later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(_mActivity)
        }
        return mLoadingDialog
    }

    /**
     * dismiss loading dialog
     * @return LoadingDialog?
     */
    fun dismissDialog(): LoadingDialog? {
        // Returns the dialog, or null if none was created, so callers can chain calls on it; it is
        // dismissed only while showing.
        return mLoadingDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    // ApiResponseWithJava<T>模式下的handleResult
    fun <TYPE> LiveData<ApiResponseWithJava<TYPE>>.handleResult(
        success: (TYPE) -> Unit,
        error: (Int, String?) -> Unit = { _, _ -> },
        loading: (TYPE?) -> Unit = {}
    ) {
        // Each call adds another observer, which is removed when the view is destroyed. The first
        // matching check wins: network errors come before empty, and unmatched states fall back to
        // the content view.
        this.observe(viewLifecycleOwner, Observer {
            when {
                it.isLoading() -> {
                    showLoading()
                    loading(it.data)
                }

                // Network errors update the UI but do not call error; only API errors reach that
                // callback.
                it.isNetworkError() -> showNetError(it.message)

                it.isEmpty() -> showEmpty()

                it.isApiError() -> {
                    showNetError(it.message)
                    error.invoke(it.errorCode, it.message)
                }

                it.isSuccess() -> {
                    showSuccess()
                    success(it.data)
                }

                else -> {
                    showSuccess()
                }
            }
        })
    }

    // ApiResponseWithJava<T>模式下的handleResultSilence
    fun <TYPE> LiveData<ApiResponseWithJava<TYPE>>.handleResultSilence(
        success: (TYPE) -> Unit,
        error: (Int, String?) -> Unit = { _, _ -> },
        loading: (TYPE?) -> Unit = {}
    ) {
        // Never touches mUiState. Network and other errors are swallowed, and empty responses
        // reach success just like successful ones.
        this.observe(viewLifecycleOwner, Observer {
            when {
                it.isLoading() -> {
                    loading(it.data)
                }

                it.isApiError() -> {
                    error.invoke(it.errorCode, it.message)
                }

                it.isNetworkError() || it.isOtherError() -> {

                }

                it.isEmpty() || it.isSuccess() -> {
                    success(it.data)
                }

                else -> {
                    // A toast appears only for states that match none of the checks above.
                    showToast(it.message)
                }
            }
        })
    }

    // 显示加载对话框
    fun <TYPE> LiveData<ApiResponseWithJava<TYPE>>.handleResultWithDialog(
        success: (TYPE) -> Unit,
        error: (Int, String?) -> Unit = { _, _ -> },
        loading: (TYPE?) -> Unit = {},
        showDialog: Boolean = true
    ) {
        // With showDialog false, an existing dialog is still used by the calls below; if there is
        // none, those calls do nothing.
        if (showDialog) {
            mLoadingDialog = initLoadingDialog()
        }

        this.observe(viewLifecycleOwner, Observer {
            when {
                it.isLoading() -> {
                    // dismissDialog returns the same dialog, so a showing dialog is dismissed and
                    // then shown again as a spinner.
                    dismissDialog()?.showSpinOnly()
                    loading(it.data)
                }

                it.isApiError() -> {
                    dismissDialog()
                    error.invoke(it.errorCode, it.message)
                }

                it.isNetworkError() || it.isOtherError() -> {
                    dismissDialog()
                }

                it.isEmpty() || it.isSuccess() -> {
                    dismissDialog()
                    success(it.data)
                }

                else -> {
                    dismissDialog()
                    showToast(it.message)
                }
            }
        })
    }

    // 显示加载数据
    fun <TYPE> LiveData<ApiResponseWithJava<TYPE>>.handleResultWithLoading(
        success: (TYPE) -> Unit,
        error: (Int, String?) -> Unit = { _, _ -> },
        loading: (TYPE?) -> Unit = {}
    ) {
        this.observe(viewLifecycleOwner, Observer {
            when {
                it.isLoading() -> {
                    showLoading()
                    loading(it.data)
                }

                it.isNetworkError() -> showNetError(it.message)

                it.isEmpty() -> showEmpty()

                it.isApiError() -> {
                    showNetError(it.message)
                    error.invoke(it.errorCode, it.message)
                }

                it.isSuccess() -> {
                    // Example: data emptyList() shows the empty state and success is never called;
                    // listOf(1) shows content and passes the list to success.
                    if (it.data == null || (it.data is Collection<*> && (it.data as Collection<*>).isEmpty())) {
                        showEmpty()
                    } else {
                        showSuccess()
                        success(it.data)
                    }
                }

                else -> {
                    showSuccess()
                }
            }
        })
    }

    /**
     * 初始化布局
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment's container attaches the returned view.
        val view = inflater.inflate(getResLayoutId(), container, false)

        try {
            // A failed lookup or cast is only logged, and mUiState stays null, so the fragment
            // runs without a state layout.
            mUiState = AppUtils.findViewByName(context, view, "loading") as LoadingLayout?
        } catch (e: Throwable) {
            Logs.e("find loading layout:${e.message}")
        }
        return view
    }

    override fun initObserver(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun cache(): Cache<String, Any>? {
        if (mCache == null) {
            // Built once per fragment from a default Builder for FRAGMENT_CACHE, then cast to a
            // String-keyed cache.
            mCache = CacheConfigModule.getInstance(CacheConfigModule.Companion.Builder())
                .provideCacheFactory()
                .build(CacheType.FRAGMENT_CACHE) as Cache<String, Any>
        }
        return mCache
    }

    override fun useEventBus(): Boolean = false

    abstract fun getResLayoutId(): Int

    open fun showToast(content: String?) {
        // Skips the toast when the fragment is not attached, and uses the application context when
        // it is.
        if (!isAdded) {
            return
        }

        _mActivity?.run {
            AppUtils.makeText(applicationContext, content)
        }
    }

    open fun showSuccess(content: String? = "") {
        mUiState?.showContent()
    }

    open fun showNetError(content: String? = "") {
        mUiState?.run {
            // When content is non-null, the error text becomes the generic network string and the
            // content itself is not shown; a null content keeps the current text.
            if (content != null) {
                setErrorText(getString(com.drabevan.external.R.string.common_network_exception))
            }
            // The listener is set again on each call and always routes to onRetry.
            setRetryListener(View.OnClickListener {
                onRetry()
            })
            showError()
        }
    }

    /**
     * Switches to the content view, the same as showSuccess.
     */
    open fun showApiError(content: String? = "") {
        mUiState?.showContent()
    }

    open fun showLoading(content: String? = "") {
        mUiState?.showLoading()
    }

    open fun showEmpty() {
        mUiState?.showEmpty()
    }

    /**
     * 显示loading
     */
    open fun showLoadingDialog() {
        val loadingDialog = initLoadingDialog()
        loadingDialog?.showSpinOnly()
    }

    /**
     * The default text is resolved with getString at call time, so the fragment must be attached.
     */
    open fun showLoadingSuccess(content: String = getString(com.drabevan.external.R.string.common_success)) {
        val loadingDialog = initLoadingDialog()
        mLoadingDialog = loadingDialog

        loadingDialog?.showSuccessWithText(content)

        // Dismisses the dialog 400 ms later on the main thread. AutoDispose cancels the timer when
        // mScopeProvider's scope ends, and onDestroy's dismissDialog covers that case.
        Single.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider)).subscribe(Consumer {
                mLoadingDialog?.dismiss()
            }, Consumer<Throwable> { it ->
                mLoadingDialog?.dismiss()
                // The error path also dismisses the dialog before printing the failure.
                it.printStackTrace()
            })
    }
}
