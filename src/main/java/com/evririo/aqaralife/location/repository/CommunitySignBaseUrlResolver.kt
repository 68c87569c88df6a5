/*
 * Picks the base URL for community signing: the trimmed peerAppServerAddress of the cached region
 * server whose serverCode equals the trimmed current area, otherwise LumiConfigWrapper.getBaseUrl.
 */
package com.evririo.aqaralife.location.repository

import com.drabevan.external.LumiConfigWrapper

object CommunitySignBaseUrlResolver {
    fun resolveBaseUrlForCommunitySign(): String {
        val currentServerCode = LumiConfigWrapper.getArea().trim()
        val resolvedBaseUrl = com.evririo.aqaralife.location.repository.RegionRepository.instance.getCachedRegionSnapshot()
            ?.servers
            ?.firstOrNull {
                it.serverCode == currentServerCode
            }?.peerAppServerAddress
            ?.trim()
            .orEmpty()

        // A missing cache, no matching server, or a null or blank address all fall back to the
        // default base URL.
        return if (resolvedBaseUrl.isNotEmpty()) {
            resolvedBaseUrl
        } else {
            LumiConfigWrapper.getBaseUrl()
        }
    }
}
