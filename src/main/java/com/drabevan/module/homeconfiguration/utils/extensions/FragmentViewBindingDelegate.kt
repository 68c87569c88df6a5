/*
 * Binds a fragment's view on first access through the binding class's static bind(View) method,
 * found by reflection. The result is cached until the view lifecycle's onDestroy clears it, so a
 * recreated view gets a fresh binding.
 */
package com.drabevan.module.homeconfiguration.utils.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(private val clazz : Class<T>) :
    ReadOnlyProperty<Fragment, T> {
    // Binding object instance corresponding to the fragment, cleared when its view is destroyed
    private var binding: T? = null
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (binding != null) {
            return binding!!
        }
        try {
            // requireView throws until the fragment has a view, so this property works only
            // between view creation and destruction; one observer is added per new binding.
            binding = clazz.getMethod("bind", View::class.java)
                .invoke(null, thisRef.requireView()) as T
            val lifecycle = thisRef.viewLifecycleOwner.lifecycle
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return binding!!
    }
}
