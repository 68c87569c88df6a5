package com.evririo.aqaralife

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (not a test: run by AppLauncher): launches the LAUNCHER activity through the real
 * Application like a launcher would, follows the activities it starts, prints the view tree of the screen it
 * reaches and draws it to a PNG where the machine has Robolectric's native graphics.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    companion object {
        @JvmStatic @BeforeClass fun cloud() { CloudSetup.start() }
    }

    @Test fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        println("LAUNCHER activity: ${info.name}")
        var activity: Activity = start(Class.forName(info.name), Intent(launch).setClassName(app, info.name))
        // Follow what the screen starts by itself (up to a few hops), as the user would see it.
        repeat(5) {
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: return@repeat
            val cls = next.component?.className ?: return@repeat
            println("started: $cls")
            activity = start(Class.forName(cls), next)
        }
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.name}")
        dump(root, 0)
        try {
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val out = File(System.getProperty("app.screenshot", "target/app-start.png"))
            out.parentFile?.mkdirs()
            FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot ${root.width}x${root.height} -> ${out.absolutePath}")
        } catch (e: Throwable) {
            println("no screenshot on this machine: $e")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(cls: Class<*>, intent: Intent): Activity =
        Robolectric.buildActivity(cls as Class<out Activity>, intent).setup().visible().get()

    private fun dump(v: View, depth: Int) {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val txt = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val shown = if (v.visibility == View.VISIBLE) "" else " (hidden)"
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + " ${v.width}x${v.height}" + txt + shown)
        if (v is ViewGroup && v.visibility == View.VISIBLE) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
