package br.com.norrorex.makaduevento

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import backend.Backend
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start, doing the host's part: the backend stand-in on localhost:8080, the app's LAUNCHER
 * activity, then each activity that the app starts; it prints each screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val backend = Backend()
        var activity: Activity? = launchApp()
        while (activity != null) {
            println("showing: ${activity.javaClass.simpleName} ${shownTexts(activity.window.decorView)}")
            activity = waitFor(3) { next(activity!!) }
        }
        backend.stop()
    }
}

fun startBackend() = Backend(0).also { System.setProperty("backend.url", it.url) }

fun launchApp(): Activity = RuntimeEnvironment.getApplication().run { launch(packageManager.getLaunchIntentForPackage(packageName)!!) }

@Suppress("UNCHECKED_CAST")
fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

// Launches the activity that [activity] started, as Android would.
fun next(activity: Activity): Activity? = shadowOf(activity).nextStartedActivity?.let { launch(it) }

// Runs the main looper until [value] gives something, for [seconds] at most.
fun <T> waitFor(seconds: Int = 5, value: () -> T?): T? {
    repeat(seconds * 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        value()?.let { return it }
        Thread.sleep(20)
    }
    return null
}

// The texts shown under [view], buttons left out.
fun shownTexts(view: View): List<String> = when (view) {
    is Button -> listOf()
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> listOf()
}
