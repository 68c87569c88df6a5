package com.drabevan.arms.base.viewmodel

import androidx.lifecycle.ViewModel
import com.uber.autodispose.ScopeProvider
import io.reactivex.CompletableSource
import io.reactivex.subjects.CompletableSubject

/**
 * A ViewModel that is an AutoDispose scope: subscriptions bound to it end when it is cleared.
 */
abstract class AutoDisposeViewModel : ViewModel(), ScopeProvider {
    private val mCleared = CompletableSubject.create()

    override fun requestScope(): CompletableSource = mCleared

    override fun onCleared() {
        mCleared.onComplete()
        super.onCleared()
    }
}
