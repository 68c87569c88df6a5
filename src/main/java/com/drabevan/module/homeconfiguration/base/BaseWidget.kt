/*
 * Base for custom widgets: each constructor inflates the subclass layout, looks up a LoadingLayout
 * named "loading" inside it, adds the layout as the only child and then passes it to
 * onViewCreated. Two LiveData extensions observe API responses with this widget as lifecycle
 * owner. handleResult switches that layout between loading, error, empty and content and calls the
 * callbacks. handleResultSilence only calls callbacks or toasts, never touching the state layout.
 * Subclasses override the show methods and onRetry to change what each state does.
 */
package com.drabevan.module.homeconfiguration.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.showToast

abstract class BaseWidget : LifecycleView {

    var mUiState: LoadingLayout? = null


    @LayoutRes
    abstract fun getResLayoutId(): Int

    open fun onViewCreated(view: View) {

    }


    /**
     * An empty response still passes its data to success before the empty view is shown. A network
     * error only shows the error view without calling error, while an API error does both.
     */
    fun <TYPE> LiveData<ApiResponseWithJava<TYPE>>.handleResult(
        success: ((result: TYPE) -> Unit),
        error: (code: Int, msg: String?) -> Unit = { i: Int, s: String? -> },
        loading: (TYPE) -> Unit = {}
    ) {
        observe(this@BaseWidget, Observer {
            if (it.isLoading()) {
                showLoading()
                loading(it.data)
            } else if (it.isNetworkError()) {
                showNetError(it.message)
            } else if (it.isEmpty()) {
                success(it.data)
                showEmpty()
            } else if (it.isApiError()) {
                showNetError(it.message)
                error(it.errorCode, it.message)
            } else if (it.isSuccess()) {
                showSuccess()
                success(it.data)
            } else {
                // Any state not matched above falls back to showing content.
                showSuccess()
            }
        })
    }

    fun <TYPE> LiveData<ApiResponseWithJava<TYPE>>.handleResultSilence(
        success: ((result: TYPE) -> Unit),
        error: (code: Int, msg: String?) -> Unit = { i: Int, s: String? -> },
        loading: (TYPE) -> Unit = {}
    ) {
        observe(this@BaseWidget, Observer {
            if (it.isLoading()) {
                loading(it.data)
            } else if (it.isApiError()) {
                error(it.errorCode, it.message)
            } else if (!it.isNetworkError() && !it.isOtherError()) {
                if (it.isEmpty() || it.isSuccess()) {
                    success(it.data)
                } else {
                    this@BaseWidget.showToast(it.message)
                }
            }
        })
    }

    constructor(context: Context) : super(context) {
        // initView runs inside the superclass constructor, so subclass overrides of getResLayoutId
        // and onViewCreated run before the subclass's own property initializers.
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView()
    }

    private fun initView() {
        val inflate = LayoutInflater.from(context).inflate(getResLayoutId(), null, false)
        // Clearing children first leaves the inflated layout as the single child.
        this.removeAllViews()
        // This is null when the layout has no view named "loading". Every show method uses safe
        // calls, so state changes then do nothing.
        mUiState = AppUtils.findViewByName(context, inflate, "loading")
        this.addView(inflate)
        onViewCreated(inflate)
    }

    open fun showLoading(msg: String? = "") {
        mUiState?.showLoading()
    }

    /**
     * 错误界面展示文案信息
     */
    open fun showNetError(msg: String? = "") {
        msg?.let {
            // msg only acts as a null check: any non-null msg sets the shared network-exception
            // text, and a null one keeps the layout's current text.
            mUiState?.setErrorText(app.getString(R.string.common_network_exception))
        }
        // The retry listener is rebound on every error and forwards to onRetry, which does nothing
        // unless overridden.
        mUiState?.setRetryListener {
            onRetry()
        }
        mUiState?.showError()
    }

    open fun onRetry() {
        // no - op
    }

    open fun showEmpty() {
        mUiState?.showEmpty()
    }

    open fun showSuccess(msg: String? = "") {
        mUiState?.showContent()
    }

    /**
     * An API error shown this way displays the content view, not an error state.
     */
    open fun showApiError(msg: String? = "") {
        mUiState?.showContent()
    }
}
