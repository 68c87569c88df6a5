/*
 * Seeds one cloud server with cameras in two homes, then drives CameraRepository's list and sort
 * calls. Each returned Flowable is drained through last, which waits for a settled answer. The
 * server is started once for the whole class, and its handlers keep what was added. That is why
 * the sort update and the second list read both see the same cameras.
 */
package com.drabevan.module.camera.model

import android.os.Looper
import cloud.CameraHandlers
import cloud.CloudServer
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.CameraListSortRequestEntity
import com.drabevan.module.camera.model.repository.CameraRepository
import com.evririo.aqaralife.App
import com.evririo.aqaralife.CloudSetup
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The cameras of a home as the camera list reads them (CameraRepository over the cloud): only that home's
 * cameras, in their saved order; a new order saved from the list comes back on the next read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CameraListRepositoryTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic
        @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    /**
     * Collects every emitted state and returns the newest one once any of them is not LOADING.
     * Idling the Robolectric main looper lets work posted there run between checks. If no settled
     * state arrives within 10 000 ms, an AssertionError is thrown.
     */
    private fun <T> last(flow: Flowable<ApiResponseWithJava<T>>): ApiResponseWithJava<T> {
        val states = CopyOnWriteArrayList<ApiResponseWithJava<T>>()
        val d = flow.subscribe { states += it }
        val end = System.currentTimeMillis() + 10_000
        while (states.none { it.status != ApiResponseWithJava.Status.LOADING }) {
            if (System.currentTimeMillis() > end) throw AssertionError("no answer")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Disposing once an answer is in stops further emissions from being collected after the
        // result is taken.
        d.dispose()
        return states.last()
    }

    @Test
    fun aHomesCamerasAreListedInTheirSavedOrder() {
        CameraHandlers.addCamera(server, "home-list", "lumi.cam.a", "lumi.camera.gwpgl1", "Door")
        CameraHandlers.addCamera(server, "home-list", "lumi.cam.b", "lumi.camera.agl001", "Yard")
        // The Shed camera belongs to another home and must not appear in the home-list read.
        CameraHandlers.addCamera(server, "home-other", "lumi.cam.c", "lumi.camera.agl001", "Shed")
        val repo = CameraRepository()
        val listed = last(repo.queryCameraList("home-list")).data!!
        assertEquals(listOf("lumi.cam.a" to "Door", "lumi.cam.b" to "Yard"), listed.map { it.deviceId to it.deviceName })

        // Reversing [Door, Yard] and numbering by index gives Yard position 0 and Door position 1.
        // Each item needs the camera's first endpoint id, so every listed camera must carry
        // endpoints.
        val newOrder = listed.reversed().mapIndexed { i, c ->
            CameraListSortRequestEntity.CameraListSortItem(c.deviceId, i, c.endpoints!!.first().endpointId!!)
        }
        assertEquals(ApiResponseWithJava.Status.SUCCESS, last(repo.updateCameraListSort(newOrder)).status)
        assertEquals(listOf("lumi.cam.b", "lumi.cam.a"), last(repo.queryCameraList("home-list")).data!!.map { it.deviceId })
    }
}
