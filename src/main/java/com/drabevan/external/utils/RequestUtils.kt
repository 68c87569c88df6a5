/*
 * Reports whether a URL contains any entry of the core manager's white URL list as a substring; a
 * null URL or a null list gives false.
 */
package com.drabevan.external.utils

import com.drabevan.external.LumiCoreManager

object RequestUtils {
    fun needEncrypted(url: String?): Boolean {
        val whiteUrlList = LumiCoreManager.getInstance().whiteUrlList ?: return false

        for (apiItem in whiteUrlList) {
            if (url != null && url.contains(apiItem)) {
                return true;
            }
        }
        return false;
    }
}
