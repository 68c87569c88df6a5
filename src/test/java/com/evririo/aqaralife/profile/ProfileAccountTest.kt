package com.evririo.aqaralife.profile

import cloud.CloudServer
import cloud.ProfileHandlers
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.profile.model.ProfileAccountViewModel
import com.evririo.aqaralife.profile.repository.ProfileRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The account page's model against the cloud stand-in: a new nickname is reported to the cloud and
 * shown; an empty one is refused with the cloud's error; a new avatar is uploaded and its address shown.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAccountTest {

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var user: String

    @Before
    fun logIn() {
        user = AppSession.logIn(server)
    }

    @Test
    fun nicknameIsReportedAndShownAndAnEmptyOneIsRefused() {
        val model = ProfileAccountViewModel(ProfileRepository())
        model.updateNickname("Robin")
        runUntil { model.uiState.value?.nickname == "Robin" }
        assertEquals("Robin", model.uiState.value!!.nickname)
        assertEquals("Robin", ProfileHandlers.userOf(server, user).get("nickName").asString)

        model.updateNickname("")
        runUntil { model.error.value != null }
        assertEquals("nickName is empty", model.error.value)
        assertEquals("Robin", ProfileHandlers.userOf(server, user).get("nickName").asString)
    }

    @Test
    fun avatarIsUploadedAndShown() {
        val picture = File.createTempFile("avatar", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val model = ProfileAccountViewModel(ProfileRepository())
        model.uploadAvatar(picture)
        runUntil { model.uiState.value?.avatarUrl?.isNotBlank() == true }
        val url = model.uiState.value!!.avatarUrl
        assertTrue(url, url.contains("avatars/"))
        assertEquals(url, ProfileHandlers.userOf(server, user).get("avatarUrl").asString)
    }
}
