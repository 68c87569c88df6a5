package com.drabevan.module.position.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Emits a pair once both sources have delivered a non-null value, then on every later change of either.
fun <A, B> LiveData<A>.zipLiveData(b: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()

    // Null means "not yet received", so a source emitting null holds back the pair until it sends
    // a non-null value.
    var lastA: A? = null
    var lastB: B? = null

    fun update() {
        val localLastA = lastA
        val localLastB = lastB
        if (localLastA != null && localLastB != null)
            result.value = Pair(localLastA, localLastB)
    }

    result.addSource(this) {
        lastA = it
        update()
    }
    result.addSource(b) {
        lastB = it
        update()
    }

    return result
}
