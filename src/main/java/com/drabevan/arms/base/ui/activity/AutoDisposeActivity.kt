/*
 * An activity base with a lazily made scope provider that ends bound subscriptions at ON_DESTROY,
 * and that lets an IActivity wrap its base context.
 */
package com.drabevan.arms.base.ui.activity

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.drabevan.arms.lifecycle.delegate.IActivity
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import me.yokeyword.fragmentation.SupportActivity

/**
 * <p>自动取消RxJava订阅关系的Activity</p>
 */
abstract class AutoDisposeActivity : SupportActivity() {
    /**
     * Ends subscriptions bound to it at ON_DESTROY.
     */
    val mScopeProvider: AndroidLifecycleScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }

    override fun attachBaseContext(newBase: Context) {
        // If an IActivity's wrapAttachBaseContext returns null, the unwrapped context is passed
        // on.
        val base = if (this is IActivity) wrapAttachBaseContext(this, newBase) ?: newBase else newBase
        super.attachBaseContext(base)
    }
}
