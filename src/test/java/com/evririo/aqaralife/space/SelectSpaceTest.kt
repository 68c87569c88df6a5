/*
 * Logs in before each test, adds two homes for that user on the server, loads them through
 * SelectSpaceViewModel, then selects one by id and confirms it. It checks the current space held
 * by SpaceManagerProvider and reads the stored choice back through a newly built DefaultSpaceStore
 * over shared preferences.
 */
package com.evririo.aqaralife.space

import cloud.CloudServer
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import cloud.SpaceHandlers
import com.evririo.aqaralife.space.model.SelectSpaceConfirmState
import com.evririo.aqaralife.space.model.SelectSpaceViewModel
import com.evririo.aqaralife.space.repository.DefaultSpaceStore
import com.evririo.aqaralife.space.repository.SharedPrefsSpaceLocalDataSource
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Choosing a home after log-in: the choose-a-home model lists the homes the cloud holds for the user,
 * confirming one makes it the current space, and it is kept for the next start.
 */
@RunWith(RobolectricTestRunner::class)
class SelectSpaceTest {
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    /**
     * The user id that logIn returns; the homes added on the server belong to this user.
     */
    private lateinit var user: String

    @Before
    fun logIn() {
        user = AppSession.logIn(server)
    }

    @Test
    fun confirmedHomeBecomesCurrentAndIsKept() {
        SpaceHandlers.addHome(server, user, "Flat")
        val house = SpaceHandlers.addHome(server, user, "House")
        val model = SelectSpaceViewModel().apply { shouldRestorePreviousSelection = false }

        model.loadSpaces()
        // Loading is asynchronous; the spaces are read only once the state reports it has
        // finished.
        runUntil { model.uiState.value?.isLoading == false }
        val spaces = model.uiState.value!!.spaces
        // The homes are expected in the order they were added.
        assertEquals(listOf("Flat", "House"), spaces.map { it.name })

        // The home is picked by the id that addHome returned, not by its position in the list.
        model.selectSpace(spaces.first { it.spaceId == house })
        model.confirmSelection()
        runUntil { model.confirmState.value is SelectSpaceConfirmState.Success }

        assertEquals(house, SpaceManagerProvider.getManager().currentSpace?.spaceId)
        // A separate store instance reads the choice from shared preferences, so this checks what
        // was kept for the next start.
        assertEquals("House", DefaultSpaceStore(SharedPrefsSpaceLocalDataSource()).currentSpace?.name)
    }
}
