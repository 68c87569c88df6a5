package com.drabevan.module.camera.manager

import android.app.Application
import android.os.Looper
import cloud.CloudServer
import com.drabevan.module.camera.startCameraFramework
import com.drabevan.external.LumiCoreManager
import cloud.CameraHandlers
import com.drabevan.module.player.AqaraCameraPlayerContext
import com.drabevan.module.player.feature.AqaraPwdPlayerErrorHandler
import com.drabevan.module.player.feature.AqaraPwdPlayerErrorHandler.PwdState
import com.drabevan.module.player.utils.Sha256Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The camera player as the React Native camera view and the floating window hold it (PlayerManager): one
 * player per camera key, its one video view owned by one holder at a time, and the player kept while a new
 * holder takes it within a second and freed a second after the last holder lets go.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraPlayerSharingTest {
    private lateinit var server: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = startCameraFramework(app)
    }

    @After
    fun stop() = LumiCoreManager.getInstance().release(app)

    private fun passSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theRnViewAndTheFloatingWindowShareOnePlayerPerCamera() {
        val rnKey = PlayerKey("lumi.cam.1", "rn_player")
        val player = PlayerManager.getOrCreatePlayer(app, 1, rnKey)
        assertTrue(player is AqaraCameraPlayerContext)
        assertSame(player, PlayerManager.getOrCreatePlayer(app, 1, PlayerKey("lumi.cam.1", "rn_player")))
        assertNull("an unknown protocol has no player", PlayerManager.getOrCreatePlayer(app, 9, PlayerKey("lumi.cam.2")))

        // The device password reaches the player only as its SHA-256 hash.
        player.player.setPassword("2580")
        assertEquals(Sha256Utils.sha256("2580"), player.player.password)

        // One holder at a time owns the video view; a released view goes to the next holder.
        val rnView = Any()
        assertNotNull(player.lockVideoView(rnView))
        assertNull(player.lockVideoView(FloatingWindowManager::class.java))
        player.unlockVideoView2(rnView, true)
        assertSame(player.videoView, player.lockVideoView(FloatingWindowManager::class.java))

        // Let go and taken again within the second: the same player stays.
        assertEquals(1, PlayerManager.retainPlayer(rnKey))
        assertEquals(0, PlayerManager.releasePlayerRef(rnKey))
        assertEquals(1, PlayerManager.retainPlayer(rnKey))
        passSeconds(2)
        assertSame(player, PlayerManager.getPlayerContext(rnKey))

        // The last holder lets go: the player is freed a second later, and the key then makes a new one.
        PlayerManager.releasePlayerRef(rnKey)
        assertSame(player, PlayerManager.getPlayerContext(rnKey))
        passSeconds(2)
        assertNull(PlayerManager.getPlayerContext(rnKey))
        assertTrue(PlayerManager.getOrCreatePlayer(app, 1, rnKey) !== player)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aCameraWithAPasswordAsksForItAndChecksWhatIsEntered() {
        CameraHandlers.setDevicePassword(server, "lumi.cam.pwd", Sha256Utils.sha256("2580"))
        val player = PlayerManager.getOrCreatePlayer(app, 1, PlayerKey("lumi.cam.pwd", "rn_player"))!!
        val pwd = player.getErrorHandler(AqaraPwdPlayerErrorHandler::class.java)!!

        pwd.queryPasswordState()
        waitFor("the password state") { !pwd.isQuerying }
        assertEquals(PwdState.HAS_PWD_AND_HAS_NOT_INPUT, pwd.state)
        assertTrue("the dialog is due", pwd.isAvailable)

        player.player.setPassword("1111")
        pwd.checkPassword(player.player.password)
        waitFor("the wrong password") { pwd.state == PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR }

        player.player.setPassword("2580")
        pwd.checkPassword(player.player.password)
        waitFor("the right password") { pwd.state == PwdState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT }
        assertEquals(false, pwd.isAvailable)
    }

    @Test
    fun soundOnAtASecondCameraTurnsTheFirstCamerasSoundOff() {
        // the players other cases left behind belong to their apps, gone now: this app starts with none
        PlayerManager.players.clear()
        PlayerManager.voiceOpenPlayers.clear()
        PlayerManager.playingPlayers.clear()
        val doorKey = PlayerKey("lumi.cam.door", "rn_player")
        val yardKey = PlayerKey("lumi.cam.yard", "rn_player")
        val door = PlayerManager.getOrCreatePlayer(app, 1, doorKey)!!
        val yard = PlayerManager.getOrCreatePlayer(app, 1, yardKey)!!
        door.player.prepareAsync()
        yard.player.prepareAsync()
        // the speaker button: setTalkEnabled(false) turns a camera's sound on
        door.player.setTalkEnabled(false)
        assertEquals(false, door.playerState.mutedLiveData().value)
        yard.player.setTalkEnabled(false)
        assertEquals(false, yard.playerState.mutedLiveData().value)
        assertEquals("one camera sounds at a time", true, door.playerState.mutedLiveData().value)
        PlayerManager.removePlayer(doorKey)
        PlayerManager.removePlayer(yardKey)
    }
}
