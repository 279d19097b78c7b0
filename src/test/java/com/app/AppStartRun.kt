package com.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.circlek.BuildConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import testing.AppTestRunner
import testing.Backend
import java.io.File
import java.io.OutputStream
import java.io.PrintStream

/**
 * The start command (README, "Start"): runs the flavor's app under Robolectric with the stand-in
 * server, from the manifest's Application and launcher activity, following each screen the app
 * opens; saves a PNG of every screen shown and the log in target/<flavor>/screens. Not a test: run it
 * with -Dtest=AppStartRun.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {

    private val out = File("target/${BuildConfig.FLAVOR}/screens")
    private var shot = 0

    @Test
    fun run() {
        out.mkdirs()
        out.listFiles()?.forEach { it.delete() }
        // the server's lines (its log is stdout) go to the run's log as well
        val stdout = System.out
        val logFile = File(out, "run.log").outputStream()
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) { stdout.write(b); logFile.write(b) }
        }, true))
        try { runApp() } finally { System.setOut(stdout); logFile.close() }
    }

    private fun runApp() {
        val server = Backend.start()
        note("flavor ${BuildConfig.FLAVOR}, stand-in server ${server.url}")
        val launcher = AppDriver.launcher()
        note("launcher ${launcher.component?.className}")
        var activity: Activity? = AppDriver.start(Class.forName(launcher.component!!.className) as Class<Activity>, launcher)
        var steps = 0
        while (activity != null && steps++ < 8) {
            AppDriver.settle(3000)
            save(activity)
            val next = runCatching { AppDriver.follow(activity) }
                .onFailure { note("the next screen failed to open: $it") }.getOrNull()
            if (next == null) note("${activity.javaClass.name} opened nothing further")
            activity = next ?: break
        }
        ShadowLog.getLogs().forEach { println("log ${it.type} ${it.tag}: ${it.msg}") }
    }

    private fun save(activity: Activity) {
        val fragment = AppDriver.shownFragment(activity)?.javaClass?.simpleName
        val name = listOfNotNull(activity.javaClass.simpleName, fragment).joinToString("-")
        png(activity.window.decorView, name)
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) png(dialog.window!!.decorView, "$name-dialog")
    }

    private fun png(view: View, name: String) {
        val file = File(out, "%02d-%s.png".format(++shot, name))
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        note("screen ${file.name}")
    }

    private fun note(line: String) = println("[start] $line")
}
