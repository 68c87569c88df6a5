/*
 * Gets a cloud server from startCameraFramework before each test and releases the core after it.
 * Each CameraRepository call returns a Flowable that last drains by idling the main looper until a
 * settled answer arrives. Assertions check both that answer and the resources the server stores,
 * reached through CameraHandlers.resourcesOf. Preset, cruise and resource state is looked up per
 * camera id.
 */
package com.drabevan.module.camera.model

import android.app.Application
import android.os.Looper
import cloud.CameraHandlers
import cloud.CloudServer
import com.drabevan.module.camera.startCameraFramework
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.model.entity.CruiseNode
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import io.reactivex.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A camera's settings as the setting pages read and write them (CameraRepository over the cloud's resource
 * endpoints): a written value is read back, and a read answers only the asked attributes of that camera.
 * PTZ preset positions and cruises as the PTZ pages save them: presets added, renamed and listed, a cruise
 * made from them and run, and a cruise through a deleted preset refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraSettingsRepositoryTest {
    private lateinit var server: CloudServer
    /**
     * Read from Robolectric on each access, so start and stop use the same test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = startCameraFramework(app)
    }

    /**
     * Releases the core that start set up, so each test begins from its own framework start.
     */
    @After
    fun stop() = LumiCoreManager.getInstance().release(app)

    /** The final (non-loading) state of a repository request. */
    private fun <T> last(flow: Flowable<ApiResponseWithJava<T>>): ApiResponseWithJava<T> {
        val states = CopyOnWriteArrayList<ApiResponseWithJava<T>>()
        val d = flow.subscribe { states += it }
        val end = System.currentTimeMillis() + 10_000
        // Any settled state ends the wait, whether SUCCESS or an error. The 10 000 ms limit turns
        // a missing answer into a test failure rather than a hang.
        while (states.none { it.status != ApiResponseWithJava.Status.LOADING }) {
            if (System.currentTimeMillis() > end) throw AssertionError("no answer")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        d.dispose()
        return states.last()
    }

    @Test
    fun aWrittenSettingIsReadBack() {
        val repo = CameraRepository()
        // The values are written as Ints, while the server keeps them as strings, so 0 is stored
        // as "0".
        val written = last(repo.writeResource("lumi.cam.1", mapOf("set_video" to 0, "night_mode" to 2)))
        assertEquals(ApiResponseWithJava.Status.SUCCESS, written.status)
        assertEquals("0", CameraHandlers.resourcesOf(server, "lumi.cam.1")["set_video"])

        val read = last(repo.readResource("lumi.cam.1", listOf("set_video", "night_mode")))
        assertEquals(ApiResponseWithJava.Status.SUCCESS, read.status)
        // The read answers values as strings, keyed here by attr.
        assertEquals(mapOf("set_video" to "0", "night_mode" to "2"), read.data!!.associate { it.attr to it.value })
    }

    @Test
    fun aReadAnswersOnlyTheAskedAttributesOfThatCamera() {
        // The asked "volume" attribute is never set, and lumi.cam.3's set_video belongs to another
        // camera. Only lumi.cam.2's set_video may therefore be answered.
        CameraHandlers.resourcesOf(server, "lumi.cam.2").putAll(mapOf("set_video" to "1", "work_mode" to "3"))
        CameraHandlers.resourcesOf(server, "lumi.cam.3")["set_video"] = "0"
        val read = last(CameraRepository().readResource("lumi.cam.2", listOf("set_video", "volume")))
        assertEquals(listOf("lumi.cam.2" to "set_video"), read.data!!.map { it.subjectId to it.attr })
        assertEquals("1", read.data!![0].value)
    }

    @Test
    fun presetsAndACruiseAreSavedAndRun() {
        val repo = CameraRepository()
        val did = "lumi.cam.ptz"
        assertEquals(ApiResponseWithJava.Status.SUCCESS,
            last(repo.addPresetPosition(did, PresetPositionEntity(did = did, name = "Door", position = "{\"x\":10,\"y\":5}"))).status)
        last(repo.addPresetPosition(did, PresetPositionEntity(did = did, name = "Yard", position = "{\"x\":80,\"y\":5}")))
        val presets = last(repo.queryPresetPositionList(did)).data!!
        assertEquals(listOf("Door", "Yard"), presets.map { it.name })
        // The id from the first listing still names the same preset after the rename.
        last(repo.editPresetPosition(did, presets[0].id, "Gate"))
        assertEquals(listOf("Gate", "Yard"), last(repo.queryPresetPositionList(did)).data!!.map { it.name })

        val cruise = CruiseEntity(did = did, name = "Round")
        // The cruise visits both presets in listed order, 10 each, and so still points at Door's
        // id after its rename.
        presets.forEach { cruise.positionList += CruiseNode(duration = 10, id = it.id) }
        assertEquals(ApiResponseWithJava.Status.SUCCESS, last(repo.createOrUpdateCruise(cruise)).status)
        // Read with blockingGet instead of last. single() fails unless exactly one cruise is saved
        // for the camera.
        val saved = repo.queryCruiseList(did).blockingGet().data!!.single()
        // Node names come from the presets as they now are, which is why the renamed Door shows as
        // Gate.
        assertEquals(listOf("Gate" to 10, "Yard" to 10), saved.positionList.map { it.name to it.duration })
        assertEquals(ApiResponseWithJava.Status.SUCCESS, last(repo.runCruiseTask(did, saved.id)).status)
        // Running the cruise stores its id, as a string, in the camera's ptz_current_cruise
        // resource.
        assertEquals(saved.id.toString(), CameraHandlers.resourcesOf(server, did)["ptz_current_cruise"])

        // Deletes Yard, so the next cruise, which refers to Yard's id, is refused with
        // NO_SUCH_PRESET.
        last(repo.deletePresetPosition(did, listOf(presets[1].id)))
        val refused = last(repo.createOrUpdateCruise(CruiseEntity(did = did, name = "Gone").apply { positionList += CruiseNode(duration = 5, id = presets[1].id) }))
        assertEquals(CameraHandlers.NO_SUCH_PRESET, refused.errorCode)
    }
}
