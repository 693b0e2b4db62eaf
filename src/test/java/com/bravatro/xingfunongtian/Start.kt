package com.bravatro.xingfunongtian

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravatro.xingfunongtian.controller.MainActivity
import gameserver.GameServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (see README): boots App and MainActivity under Robolectric, lets the main
 * looper run, prints the page stack and the texts of the top page, and writes a PNG of the window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val seconds = System.getProperty("start.seconds", "5").toLong()
        // The emulated device has no id of its own; the app's server is the local stand-in.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        println("Game server stand-in: " + GameServer.start().also { System.setProperty("apiHost", it) })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(seconds.toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        println("App: " + activity.application.javaClass.name)
        println("Page stack: " + activity.navigator.tagStack)
        val top = activity.navigator.getTopFragment<com.android.base.controller.BaseFragment>()
        val root = top?.view ?: activity.window.decorView
        println("Texts of the top page:")
        texts(root).forEach { println("  $it") }
        val window = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(window.width, 1), maxOf(window.height, 1), Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val png = File("target/start.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window picture: " + png.absolutePath)
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
