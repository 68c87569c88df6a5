/*
 * Validates the caller's parameters, gathers the session user id, token and server URL, encrypts
 * them into a sign string, and hands the request to the repository. Blank title or content, a
 * non-positive category or missing session data return an error early, before any network call.
 * One environment flag from BaseUrlManager picks both the endpoint base and the secret, so test
 * and production stay paired. The sign is AES-CBC over the payload's JSON, with a fresh random IV
 * prepended and the result Base64-encoded.
 */
package com.evririo.aqaralife.share.forum.service

import com.google.gson.Gson
import com.drabevan.external.LumiConfigWrapper
import com.evririo.aqara.application.helper.UserInfoHelper
import com.evririo.aqara.application.repository.BaseAPIManager
import com.evririo.aqara.location.repository.BaseUrlManager
import com.evririo.aqaralife.share.forum.bean.ForumCreateTopicParams
import com.evririo.aqaralife.share.forum.bean.ForumCreateTopicRequest
import com.evririo.aqaralife.share.forum.bean.ForumCreateTopicResult
import com.evririo.aqaralife.share.forum.bean.ForumCreateTopicSignPayload
import com.evririo.aqaralife.share.forum.repository.ForumCreateTopicRepository
import com.evririo.aqaralife.state.Response
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.JvmStatic

object ForumCreateTopicService {

    private const val FORUM_PROD_BASE_URL = ""
    private const val FORUM_TEST_BASE_URL = ""
    private const val CREATE_TOPIC_PATH = "/aqara-toolkit/openapi/create_topic"

    /**
     * Held by the singleton object, so one repository instance serves every call after the first.
     */
    private val repository by lazy {
        ForumCreateTopicRepository()
    }

    private val gson by lazy {
        Gson()
    }

    @JvmStatic
    suspend fun createTopic(
        params: ForumCreateTopicParams
    ): Response<ForumCreateTopicResult> {
        if (params.title.isBlank()) {
            return Response.Error("title is blank")
        }
        if (params.content.isBlank()) {
            return Response.Error("content is blank")
        }
        // Only positive ids pass; 0 and negative values are rejected before the session is read.
        if (params.categoryId <= 0) {
            return Response.Error("categoryId is invalid")
        }

        val userInfo = UserInfoHelper.getInstance().getUserInfo2()
        val userId = userInfo.userId.orEmpty()
        val token = userInfo.token.orEmpty()
        val serverUrl = resolveServerUrl()
        // All three must be non-blank. serverUrl ends up blank when every source tried in
        // resolveServerUrl fails or yields blank.
        if (userId.isBlank() || token.isBlank() || serverUrl.isBlank()) {
            return Response.Error("user session is unavailable")
        }

        // Credentials travel only inside the encrypted sign, while title, content and category go
        // as plain request fields.
        val request = ForumCreateTopicRequest(
            sign = buildSign(
                ForumCreateTopicSignPayload(
                    userId = userId,
                    token = token,
                    serverUrl = serverUrl
                )
            ),
            title = params.title,
            content = params.content,
            categoryId = params.categoryId
        )
        return repository.createTopic(
            requestUrl = resolveCreateTopicUrl(),
            request = request
        )
    }

    private fun resolveCreateTopicUrl(): String {
        // This reads the same flag as resolveSecret, so the endpoint and the key always match one
        // environment.
        val baseUrl = if (BaseUrlManager.getInstance().isTestOrDebugEnv) {
            FORUM_TEST_BASE_URL
        } else {
            FORUM_PROD_BASE_URL
        }
        return baseUrl + CREATE_TOPIC_PATH + "#url_ignore"
    }

    private fun resolveSecret(): String {
        return if (BaseUrlManager.getInstance().isTestOrDebugEnv) {
            ""
        } else {
            ""
        }
    }

    /**
     * Sources are tried in order: the base extracted from BaseUrlManager's baseUrl2, then the base
     * extracted from LumiConfigWrapper's URL, then that URL as is. Each failure becomes an empty
     * string, so this returns empty instead of throwing.
     */
    private fun resolveServerUrl(): String {
        val serverUrl = runCatching {
            BaseAPIManager.extractBaseUrl(BaseUrlManager.getInstance().baseUrl2)
        }.getOrDefault("")
        if (serverUrl.isNotBlank()) {
            return serverUrl.trimEnd(*charArrayOf())
        }

        val fallbackUrl = runCatching {
            BaseAPIManager.extractBaseUrl(LumiConfigWrapper.getBaseUrl())
        }.getOrDefault("")
        if (fallbackUrl.isNotBlank()) {
            return fallbackUrl.trimEnd(*charArrayOf())
        }
        return runCatching {
            LumiConfigWrapper.getBaseUrl()
        }.getOrDefault("").trimEnd(*charArrayOf())
    }

    private fun buildSign(payload: ForumCreateTopicSignPayload): String {
        val secret = resolveSecret()
        // AES accepts only 16, 24 or 32 key bytes; any other decoded length makes cipher.init
        // throw, and that exception is not caught by the repository's runCatching.
        val keyBytes = Base64.getDecoder().decode(secret)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The IV is 16 bytes to match the AES block size. It is random on each call, so identical
        // payloads give different signs.
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        val secretKey = SecretKeySpec(keyBytes, "AES")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
        val encrypted = cipher.doFinal(gson.toJson(payload).toByteArray(StandardCharsets.UTF_8))
        // The IV is placed before the ciphertext so the receiver can split off the first 16 bytes.
        // For example, 40 bytes of JSON pad to 48, giving 64 bytes in total and 88 Base64
        // characters.
        return Base64.getEncoder().encodeToString(iv + encrypted)
    }

}
