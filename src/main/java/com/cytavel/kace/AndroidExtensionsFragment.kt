/*
 * Adapts a Fragment to AndroidExtensionsComponent: the constructor registers observers that run
 * one callback when a view is destroyed and another when the fragment is destroyed.
 */
package com.cytavel.kace

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AndroidExtensionsFragment(
    private val fragment: Fragment,
    onViewDestroy: () -> Unit,
    onComponentDestroy: () -> Unit
) : AndroidExtensionsComponent {

    init {
        // Each view lifecycle gets its own observer, so onViewDestroy runs once per destroyed
        // view, and a null owner is skipped.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) {
            it?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    onViewDestroy()
                }
            })
        }
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onComponentDestroy()
            }
        })
    }

    /**
     * Returns null while the fragment has no view.
     */
    override fun <V : View> findViewById(id: Int): V? = fragment.view?.findViewById(id)
}
