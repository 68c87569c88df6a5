/*
 * Looks up an owner's views by id through a component chosen once from the owner's type, and keeps
 * each found view by id. The first findViewByIdCached call builds that component. For a fragment,
 * the component gets two callbacks: the first clears the cache, and the second also drops the
 * component so the next call builds a new one.
 */
package com.cytavel.kace

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Finds views of its owner once and keeps them; a fragment's cache is dropped when its view is
 * destroyed, so a new view is looked up again.
 */
class AndroidExtensionsImpl : AndroidExtensions {
    private val mCache = HashMap<Int, View>()
    private var mComponent: AndroidExtensionsComponent? = null

    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        // A hit returns the stored view through viewClass.cast, which throws ClassCastException if
        // the stored view is not of that class.
        mCache[id]?.let { return viewClass.cast(it) }
        val component = mComponent ?: componentOf(owner).also { mComponent = it }
        // A lookup that finds nothing returns null and stores nothing, so the same id is looked up
        // again on the next call.
        val view = component.findViewById<View>(id) ?: return null
        mCache[id] = view
        return viewClass.cast(view)
    }

    /**
     * Any owner that is not a Fragment, Activity, Dialog or View throws IllegalArgumentException
     * on the first lookup.
     */
    private fun componentOf(owner: AndroidExtensionsBase): AndroidExtensionsComponent = when (owner) {
        is Fragment -> AndroidExtensionsFragment(owner, { mCache.clear() }, {
            mCache.clear()
            mComponent = null
        })
        is Activity -> object : AndroidExtensionsComponent {
            override fun <V : View> findViewById(id: Int): V? = owner.findViewById(id)
        }
        is Dialog -> object : AndroidExtensionsComponent {
            override fun <V : View> findViewById(id: Int): V? = owner.findViewById(id)
        }
        is View -> object : AndroidExtensionsComponent {
            override fun <V : View> findViewById(id: Int): V? = owner.findViewById(id)
        }
        else -> throw IllegalArgumentException("Unsupported view owner: ${owner.javaClass.name}")
    }
}
