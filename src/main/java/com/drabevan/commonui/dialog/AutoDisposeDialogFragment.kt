/*
 * Base DialogFragment whose lazily created AutoDispose scope provider ends bound streams when this
 * fragment reaches ON_DESTROY.
 */
package com.drabevan.commonui.dialog

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * 使用 AutoDispose 可以自动停止数据流操作，避免在一些地方忽略关闭数据流
 */
abstract class AutoDisposeDialogFragment : DialogFragment() {

    /**
     * 状态驱动的控件自动结束 RxJava 数据流，避免内存泄露
     */
    val mScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }
}
