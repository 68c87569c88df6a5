package com.drabevan.arms.repository.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The card language pack arrives gzipped and is read back through gunzipString (HomeQlinkViewModel): text in
 * a language written with multi-byte characters comes back whole, not with characters split between reads.
 */
class ZipHelperTest {

    @Test
    fun gzippedMultiByteTextComesBackWhole() {
        val text = "{\"zh\":{\"ql.d.plug\":\"" + "智能插座".repeat(2000) + "\"}}"
        assertEquals(text, ZipHelper.gunzipString(ZipHelper.gzipString(text)))
    }
}
