/*
 * Logs in against a cloud server started once for the class and saves two presets for one camera
 * through CameraRepository. It then opens the preset activity for that camera and reads row titles
 * straight off the RecyclerView. The rename goes through the list fragment's child dialog tagged
 * "renameDialog". The result is checked twice: on screen, and by asking the repository for the
 * list again. Each repository call is finished through await before the next step starts, so the
 * cloud's contents are settled when the screen reads them.
 */
package com.drabevan.module.camera.component.presetposition

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.model.repository.CameraRepository
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.CloudSetup
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The PTZ preset page (PresetPositionListActivity, as the live view opens it with the camera's did): it lists the
 * presets the camera has saved in the cloud, and a preset renamed through its row's rename dialog is renamed there.
 */
@RunWith(RobolectricTestRunner::class)
class PresetPositionListTest {
    companion object {
        private lateinit var server: CloudServer

        @BeforeClass
        @JvmStatic
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    /**
     * Skips responses still marked isLoading and keeps only the first settled one. test()
     * subscribes, and runUntil pumps the app until that value arrives; the response is returned
     * whether it succeeded or not.
     */
    private fun <T> await(flow: Flowable<ApiResponseWithJava<T>>): ApiResponseWithJava<T> {
        val subscriber = flow.filter { !it.isLoading }.take(1).test()
        AppSession.runUntil { subscriber.valueCount() > 0 }
        return subscriber.values().first()
    }

    @Test
    fun presetsAreListedAndOneIsRenamed() {
        AppSession.logIn(server)
        val did = "lumi.cam.presets"
        val repository = CameraRepository()
        // Presets are added one after another, each awaited, so the cloud receives Door before
        // Window; the list assertion below expects that order.
        listOf("Door", "Window").forEach {
            await(repository.addPresetPosition(did, PresetPositionEntity(did = did, name = it, position = "{\"x\":1,\"y\":2}")))
        }

        val activity = Robolectric.buildActivity(
            PresetPositionListActivity::class.java,
            Intent().putExtra("did", did).putExtra("model", "lumi.camera.gwpagl01")
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_preset_position_list)
        // Reads only attached child views rather than adapter data, so it shows what is laid out;
        // both rows fit, so both are read.
        fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
        AppSession.runUntil { list.childCount == 2 }
        assertEquals(listOf("Door", "Window"), names())

        // Child 1 is Window, the row that gets renamed.
        list.getChildAt(1).findViewById<TextView>(R.id.tv_rename).performClick()
        val fragment = activity.supportFragmentManager.fragments.first { it is PresetPositionListFragment }
        // The dialog is added to the fragment's child manager asynchronously, so the test waits
        // for it and then for its view before typing.
        AppSession.runUntil { fragment.childFragmentManager.findFragmentByTag("renameDialog") != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("renameDialog") as DialogFragment
        AppSession.runUntil { dialog.view != null }
        dialog.requireView().findViewById<EditText>(com.drabevan.commonui.R.id.tv_dialog_edit_data).setText("Garden")
        dialog.requireView().findViewById<TextView>(com.drabevan.commonui.R.id.tv_dialog_picker_one_confirm).performClick()

        AppSession.runUntil { names() == listOf("Door", "Garden") }
        assertEquals(listOf("Door", "Garden"), names())
        // A fresh query shows the rename reached the cloud, not just the row's text.
        val saved = await(repository.queryPresetPositionList(did)).data.map { it.name }
        assertEquals(listOf("Door", "Garden"), saved)
    }
}
