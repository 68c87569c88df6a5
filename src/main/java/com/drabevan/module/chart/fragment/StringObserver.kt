/*
 * Observer that casts each value to String, then ignores it.
 */
package com.drabevan.module.chart.fragment

import androidx.lifecycle.Observer

class StringObserver<T> : Observer<T> {
    override fun onChanged(t: T) {
        val value = t as String?

    }
}
