/*
 * Builds a RulerView in a Robolectric activity and sets currentTimeSecond before the view has a
 * size. It then lays the view out at 1080 by 200 pixels, idles the main looper for a second and
 * reads the time back. Both tests allow 10 seconds of drift, one pixel's worth; the second uses an
 * hour start, which falls on a tick edge.
 */
package com.drabevan.module.camera.widget.ruler

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.drabevan.module.camera.widget.ruler.utils.DateUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The playback ruler shows the time it is given. */
@RunWith(RobolectricTestRunner::class)
class RulerViewTest {

    @Test
    fun aTimeGivenBeforeTheRulerIsLaidOutIsShownOnceItIs() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val ruler = RulerView(activity)
        // An hour before the ruler's own starting time, so the value is inside its range.
        val chosen = ruler.currentTimeSecond - 3600
        ruler.currentTimeSecond = chosen
        activity.setContentView(ruler, ViewGroup.LayoutParams(1080, 200))
        // One second of idling runs the layout pass and anything the ruler posts after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // one pixel of the ruler is ten seconds
        assertEquals(chosen.toDouble(), ruler.currentTimeSecond.toDouble(), 10.0)
    }

    @Test
    fun aTimeOnATickIsReadBackOnceScrolledThere() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val ruler = RulerView(activity)
        // the range starts on an hour, so an hour is an edge between two ticks
        val chosen = DateUtils.getHourStartSeconds(ruler.currentTimeSecond) - 3600
        // With a start of 14:20, for example, the chosen time is 13:00.
        ruler.currentTimeSecond = chosen
        activity.setContentView(ruler, ViewGroup.LayoutParams(1080, 200))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(chosen.toDouble(), ruler.currentTimeSecond.toDouble(), 10.0)
    }
}
