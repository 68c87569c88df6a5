/*
 * Tests the home-sorting rule against a cloud server started once for the whole class. The test
 * logs in, adds two homes through PositionSupportService, reads their names back from the
 * repository's home list, then sorts them in reverse and reads again. The await helpers turn each
 * Flowable into one value by running the app session until a value or an error arrives, so each
 * step finishes before the next begins.
 */
package com.drabevan.module.position

import cloud.CloudServer
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.repository.PositionRepository
import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rules of the homes a signed-in user keeps with the cloud through the position module (creating,
 * renaming, deleting and a home's address and time zone run from the app's start in
 * HomesFromStartTest): homes list in the order they were sorted.
 */
@RunWith(RobolectricTestRunner::class)
class HomesTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            // Set once before any test runs, so AppSession.logIn can use it.
            server = CloudSetup.start()
        }
    }

    /**
     * Returns the first emission that passes done; any error is rethrown as an AssertionError
     * carrying the request's cause.
     */
    private fun <T> await(flow: Flowable<T>, done: (T) -> Boolean = { true }): T {
        val subscriber = flow.filter(done).take(1).test()
        runUntil { subscriber.valueCount() > 0 || subscriber.errorCount() > 0 }
        subscriber.errors().firstOrNull()?.let { throw AssertionError("request failed", it) }
        return subscriber.values().first()
    }

    /**
     * Skips emissions that are still loading and returns the first settled response, whether it
     * succeeded or failed.
     */
    private fun <T> awaitResult(flow: Flowable<ApiResponseWithJava<T>>) = await(flow) { !it.isLoading }

    private fun homeNames(): List<String> {
        val homes = awaitResult(PositionRepository.getInstance().loadMoreHomes(0, 50))
        assertEquals(ApiResponseWithJava.Status.SUCCESS, homes.status)
        // The homes are in data.second, and a missing position entity throws here.
        return homes.data.second.map { it.getPositionDbEntity()!!.positionName }
    }

    @Test
    fun homesAreListedInTheOrderTheySortedThem() {
        AppSession.logIn(server)
        val service = PositionSupportService()
        val flat: HomeEntity = await(service.addNewHome(PositionDbEntity().apply { positionName = "Flat"; timeZone = "GMT+01:00" }))
        val house: HomeEntity = await(service.addNewHome(PositionDbEntity().apply { positionName = "House"; timeZone = "GMT+01:00" }))
        assertEquals(listOf("Flat", "House"), homeNames())

        // The list passed gives the new order, House before Flat.
        assertTrue(awaitResult(PositionRepository.getInstance().sortHomes(listOf(house, flat))).isSuccess)
        assertEquals(listOf("House", "Flat"), homeNames())
    }
}
