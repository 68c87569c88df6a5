package com.drabevan.module.homeconfiguration.utils

import android.os.Bundle
import android.util.Log

/** Breaks down the size of a Bundle when serialized as a Parcel.  */
object TooLargeTool {

    /**
     * Logs a breakdown of the given Bundle
     *
     * @param tag The tag to use
     */
    @JvmStatic
    fun logBundleBreakdown(tag: String, bundle: Bundle) {
        logBundleBreakdown(tag, Log.DEBUG, bundle)
    }

    /**
     * Logs a breakdown of the given Bundle.
     *
     * @param tag       The tag to use
     * @param priority  The priority at which to log the breakdown
     */
    @JvmStatic
    fun logBundleBreakdown(tag: String, priority: Int, bundle: Bundle) {
        // Measuring removes and re-adds every key of the bundle, so nothing else should touch it
        // while this runs.
        val sizeTree = bundleBreakdown(bundle)
        Log.println(priority, tag, sizeTree.toString())
    }

    @JvmStatic
    fun bundleBreakdown(bundle: Bundle): SizeTree {
        return sizeTreeFromBundle(bundle)
    }

    /**
     * Divides by 1000, not 1024, so 1500 bytes gives 1.5.
     */
    fun KB(size: Int): Float {
        return size / 1000f
    }


}
