package com.drabevan.external.core.livedata

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-shot signals: an observer gets only the values set after it started observing, never
 * the one that was already held. Read-only; UnPeekLiveData is the side that sets values.
 */
open class ProtectedUnPeekLiveData<T> : LiveData<T>() {
    private var version = 0

    /** Observes for the fragment's view lifetime. */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        val start = version
        observe(fragment.viewLifecycleOwner) { if (version > start) observer.onChanged(it) }
    }

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }
}
