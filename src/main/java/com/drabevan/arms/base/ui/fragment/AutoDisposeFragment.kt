/*
 * Makes fragments built on it bind RxJava subscriptions to their own lifecycle, so those
 * subscriptions end at ON_DESTROY through an AutoDispose scope provider.
 */
package com.drabevan.arms.base.ui.fragment

import androidx.lifecycle.Lifecycle

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * <p>自动取消RxJava订阅关系的Fragment</p>
 *
 */
abstract class AutoDisposeFragment : BaseSupportFragment() {
    /**
     * 在ON_DESTROY时结束订阅的AndroidLifecycleScopeProvider对象
     *
     * @return AndroidLifecycleScopeProvider
     */
    val mScopeProvider: AndroidLifecycleScopeProvider by lazy {
        // Built on first access and then reused.
        AndroidLifecycleScopeProvider.from(
            this,
            Lifecycle.Event.ON_DESTROY
        )
    }
}
