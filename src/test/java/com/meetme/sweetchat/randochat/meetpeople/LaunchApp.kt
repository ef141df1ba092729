/*
 * Boots the activity the manifest marks as launcher, with the app's own Application, then prints
 * every visible text on the first screen and saves a PNG of it. The launcher class is resolved at
 * run time from the package's launch intent, so the test does not name any activity.
 */
package com.meetme.sweetchat.randochat.meetpeople

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): boots the launcher activity that the manifest names, as Android
 * does, with MyApp as the application, prints the texts the first screen shows and writes a
 * screenshot to target/launch-screen.png. Run it with `mvn test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // The package manager resolves the MAIN/LAUNCHER entry from the manifest; !! fails the run
        // if no such entry exists.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, Intent(launch)).setup().get()
        // Idling the main looper lets posted work finish before the views are read and drawn.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        println("Launcher: ${launcher.simpleName} (application ${app.javaClass.simpleName})")
        println("Screen shows:")
        visibleTexts(root).forEach { println("  $it") }

        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw render
        // real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/launch-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun visibleTexts(view: View): List<String> = when {
        // Hidden views and everything under them are skipped, blank texts are dropped, and the
        // order is depth-first by child index.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
