/*
 * Checks that CommonUtils.sortedMap orders entries by value without dropping keys that share a
 * value.
 */
package com.drabevan.external.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {

    @Test
    fun sortedMapKeepsKeysWhoseValuesAreEqual() {
        val sorted = CommonUtils.sortedMap(linkedMapOf("a" to "2", "b" to "1", "c" to "1"))
        // Both "1" entries survive, b before c, and both come ahead of "a" with "2".
        assertEquals(listOf("b" to "1", "c" to "1", "a" to "2"), sorted.toList())
    }
}
