/*
 * Build smoke tests. The launcher activity must start and show its splash layout, and every
 * generated view binding in the app's databinding package must inflate under AppTheme and yield a
 * root view.
 */
package com.welridor.lock.screen.letter.signature.pattern

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.welridor.lock.screen.letter.signature.pattern.databinding.ActivitySettingsBinding
import com.welridor.lock.screen.letter.signature.pattern.databinding.ActivitySplashAppBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BuildTest {

    @Test
    fun launcherStartsAndShowsTheSplashLayout() {
        val activity = Robolectric.buildActivity(SplashOneActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = ActivitySplashAppBinding.bind(content)
        assertEquals(View.VISIBLE, binding.animationViewItem.visibility)
    }

    @Test
    fun everyBindingLayoutInflatesAndBinds() {
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        )
        val pkg = ActivitySettingsBinding::class.java.`package`.name
        // Binding class names are found by listing compiled class files under target/classes, a
        // path relative to the working directory, so the test needs that compiled output present.
        val dir = File("target/classes", pkg.replace('.', '/'))
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // Requiring at least 36 bindings keeps an empty or wrong directory from passing the loop
        // with nothing checked.
        assertTrue(names.size >= 36)
        for (name in names) {
            val type = Class.forName("$pkg.$name")
            // Each binding's static inflate(LayoutInflater) is called by reflection, with a null
            // receiver because the method is static.
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            assertTrue(name, (binding as ViewBinding).root != null)
        }
    }
}
