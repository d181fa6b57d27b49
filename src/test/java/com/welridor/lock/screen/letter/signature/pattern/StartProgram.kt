package com.welridor.lock.screen.letter.signature.pattern

import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welridor.lock.screen.letter.signature.pattern.activity.SettingsActivity
import com.welridor.standin.UpdateServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The README's start command: runs the launcher in Robolectric with the force-update stand-in up. */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    private fun show(title: String, root: View) {
        println("== $title")
        fun walk(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            val id = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else ""
            val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
            if (id.isNotEmpty() || text.isNotEmpty()) println("  ".repeat(depth) + view.javaClass.simpleName + " " + id + text)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(root, 0)
    }

    @Test
    fun start() {
        UpdateServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val cm = app.getSystemService(ConnectivityManager::class.java)
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)

            val splash = Robolectric.buildActivity(SplashOneActivity::class.java).setup().get()
            show("SplashOneActivity", splash.window.decorView)
            val end = System.currentTimeMillis() + 30_000
            while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            }
            val next = shadowOf(splash).nextStartedActivity ?: error("the launch chain did not open a screen")
            println("== the launcher opened " + next.component?.className)
            if (next.component == ComponentName(app, SettingsActivity::class.java)) {
                val settings = Robolectric.buildActivity(SettingsActivity::class.java, next).setup().get()
                show("SettingsActivity", settings.window.decorView)
            }
        } finally {
            UpdateServer.stop()
        }
    }
}
