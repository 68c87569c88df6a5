/*
 * Measures how many bytes a Bundle or Parcelable takes when written to a Parcel, and builds a
 * SizeTree that attributes bytes to each Bundle key. The JvmName annotation gives the generated
 * class a fixed name for Java callers.
 */
@file:JvmName("TooLargeToolKt")

package com.drabevan.module.homeconfiguration.utils

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

fun sizeAsParcel(bundle: Bundle): Int {
    // Parcels come from a shared pool, so recycle runs in finally even if writing throws.
    val parcel = Parcel.obtain()
    try {
        parcel.writeBundle(bundle)
        return parcel.dataSize()
    } finally {
        parcel.recycle()
    }
}

fun sizeAsParcel(parcelable: Parcelable): Int {
    val parcel = Parcel.obtain()
    try {
        parcel.writeParcelable(parcelable, 0)
        return parcel.dataSize()
    } finally {
        parcel.recycle()
    }
}

fun sizeTreeFromBundle(bundle: Bundle): SizeTree {
    val subtrees = ArrayList<SizeTree>(bundle.size())
    // The copy supplies the key list to iterate and the values to put back, since keys are removed
    // from the original as the loop runs.
    val recreatedBundle = Bundle(bundle)
    try {
        var lastTotal = sizeAsParcel(bundle)
        for (key in recreatedBundle.keySet()) {
            val value = bundle[key]

            // A nested Bundle gets its own recursive subtree, in addition to the entry for its key
            // added below.
            if (value is Bundle) {
                subtrees.add(sizeTreeFromBundle(value))
            }

            bundle.remove(key)
            // Each key's size is the drop in total size when it is removed, e.g. 520 bytes before
            // and 400 after gives that key 120.
            val newTotal = sizeAsParcel(bundle)
            subtrees.add(SizeTree(
                key,
                lastTotal - newTotal
            ))


            lastTotal = newTotal
        }
    } finally {
        // Restoring in finally puts the removed entries back even when measuring fails, so the
        // caller's Bundle keeps its contents.
        bundle.putAll(recreatedBundle)
    }
    val dataSize = sizeAsParcel(bundle)
    // The label uses the identity hash, so two Bundles with equal contents still get different
    // keys.
    return SizeTree("Bundle:${System.identityHashCode(bundle)}", dataSize, subtrees)
}
