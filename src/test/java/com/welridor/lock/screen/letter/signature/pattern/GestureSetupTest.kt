/*
 * Tests the gesture lock screen in create and verify modes, and the per-app gesture list, by
 * passing gestures straight to onGesturePerformed instead of simulating touch. Saved gestures are
 * read back from gesture.lock in the app's files directory through GestureLibraries. Per-app
 * records are read from SharedPrefsClass, including a Gson JSON list of package names under
 * gestureFileName. The list tests wait for the asynchronous app load to attach an adapter and hand
 * results from the lock screen to the list with receiveResult. They also lay out the RecyclerView
 * before each row lookup.
 */
package com.welridor.lock.screen.letter.signature.pattern

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.gesture.Gesture
import android.gesture.GestureLibraries
import android.gesture.GestureOverlayView
import android.gesture.GesturePoint
import android.gesture.GestureStroke
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.welridor.lock.screen.letter.signature.pattern.activity.GestureLockActivity
import com.welridor.lock.screen.letter.signature.pattern.activity.SetGestureActivity
import com.welridor.lock.screen.letter.signature.pattern.adapter.SetGestureAdapter
import com.welridor.lock.screen.letter.signature.pattern.common.SharedPrefsClass
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GestureSetupTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The createMode test relies on this file not existing until the second matching drawing is
     * accepted.
     */
    private val file = File(app.filesDir, "gesture.lock")

    /**
     * Builds a one-stroke gesture from x,y pairs; the timestamp is the array index times 10, so
     * (0,200,100,200) gives (0,200) at t=0 and (100,200) at t=20. An odd number of values reads
     * past the end of the array.
     */
    private fun stroke(vararg p: Float): Gesture {
        val points = ArrayList<GesturePoint>()
        for (i in p.indices step 2) points.add(GesturePoint(p[i], p[i + 1], i * 10L))
        return Gesture().apply { addStroke(GestureStroke(points)) }
    }

    /**
     * A horizontal line and an L shape (down, then right); the tests rely on the lock screen
     * telling these two apart.
     */
    private val line = stroke(0f, 200f, 100f, 200f, 200f, 200f, 300f, 200f, 400f, 200f)
    private val ell = stroke(100f, 0f, 100f, 150f, 100f, 300f, 200f, 300f, 300f, 300f)

    /**
     * Only Int and String extras are handled; any other value type fails the String cast with
     * ClassCastException.
     */
    private fun open(vararg extras: Pair<String, Any>): GestureLockActivity {
        val intent = Intent(app, GestureLockActivity::class.java)
        for ((k, v) in extras) if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v as String)
        return Robolectric.buildActivity(GestureLockActivity::class.java, intent).setup().get()
    }

    /**
     * Calls the activity's listener method directly with its overlay view, so no touch input is
     * involved.
     */
    private fun GestureLockActivity.draw(g: Gesture) =
        onGesturePerformed(findViewById<GestureOverlayView>(R.id.gestures_overlay), g)

    private fun GestureLockActivity.title() =
        findViewById<android.widget.TextView>(R.id.gesture_lock_title).text.toString()

    /**
     * Reloads the file from disk so it sees what the activity saved; returns null when nothing is
     * stored under the lock name.
     */
    private fun lockGestures() = GestureLibraries.fromFile(file).run { load(); getGestures(GestureLockActivity.LOCK_GESTURE_NAME) }

    @Test
    fun createModeSavesOnlyTwoMatchingDrawings() {
        val a = open("fromWhere" to "ConfigurationActivity")
        a.draw(line)
        // One drawing in create mode only moves the title to the confirm prompt.
        assertEquals(a.getString(R.string.gesture_draw_confirm), a.title())
        a.draw(ell)
        // A second drawing unlike the first shows the mismatch title and writes nothing, so the
        // file still does not exist.
        assertEquals(a.getString(R.string.gesture_mismatch), a.title())
        assertFalse(a.isFinishing)
        assertFalse(file.exists())

        // After a mismatch this drawing counts as a fresh first one, and the next matching drawing
        // completes setup with exactly one stored gesture.
        a.draw(line)
        a.draw(line)
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(1, lockGestures()!!.size)
    }

    @Test
    fun verifyModeAcceptsOnlyTheLockGesture() {
        // Seeds the file with the lock gesture before the screen opens, so verify mode has
        // something to compare against.
        GestureLibraries.fromFile(file).run { addGesture(GestureLockActivity.LOCK_GESTURE_NAME, line); save() }
        // With fromWhere set to Settings, the screen checks drawings against the stored lock
        // gesture and does not record a new one.
        val a = open("fromWhere" to "Settings")
        a.draw(ell)
        // A wrong drawing is reported in tvPreview rather than the title, and the screen stays
        // open.
        assertEquals(a.getString(R.string.gesture_wrong),
            a.findViewById<android.widget.TextView>(R.id.tvPreview).text.toString())
        assertFalse(a.isFinishing)
        a.draw(line)
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun backCancels() {
        val a = open("fromWhere" to "Settings")
        // Back with nothing drawn finishes with RESULT_CANCELED.
        a.onBackPressed()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)
    }

    /**
     * Registers a launcher entry with the shadow package manager so the gesture list has an app to
     * show; the label goes in nonLocalizedLabel.
     */
    private fun addLauncherApp(pkg: String, label: String) {
        val ri = ResolveInfo()
        ri.activityInfo = ActivityInfo().apply {
            packageName = pkg; name = "$pkg.Main"; nonLocalizedLabel = label
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), ri
        )
    }

    /**
     * Lays the list out at 1080x5000 so each row has a view holder, then picks the row whose name
     * equals the package's text after its last dot, for example one for com.app.one, matching the
     * label passed to addLauncherApp. A row that was not laid out gives a null holder and the cast
     * throws.
     */
    private fun RecyclerView.row(pkg: String): SetGestureAdapter.ViewHolder {
        measure(0, 0); layout(0, 0, 1080, 5000)
        val apps = (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it) as SetGestureAdapter.ViewHolder }
        return apps.first { it.mBinding.tvAppName.text == pkg.substringAfterLast('.') }
    }

    @Test
    fun appGesturesAreListedAndDeletedPerApp() {
        addLauncherApp("com.app.one", "one")
        addLauncherApp("com.app.two", "two")
        val list = Robolectric.buildActivity(SetGestureActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rcvSetGesture)
        // Polls up to 100 times, 20 ms apart, until the background app load sets the adapter; the
        // looper is idled each pass so the posted result can run.
        for (i in 0 until 100) {
            if (rv.adapter != null) break
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }

        // Each app gets its own shape, so the two saved gestures differ.
        for ((pkg, shape) in listOf("com.app.one" to line, "com.app.two" to ell)) {
            // Tapping the gesture icon starts the lock screen for a result with a PackageName
            // extra and sets SetNewGesture, which the lock screen clears once it accepts a
            // drawing.
            rv.row(pkg).mBinding.ivGesture.performClick()
            val started = shadowOf(list).nextStartedActivityForResult
            assertEquals(pkg, started.intent.getStringExtra("PackageName"))
            assertTrue(SettingsUtils.getBoolean("SetNewGesture", false))
            val a = Robolectric.buildActivity(GestureLockActivity::class.java, started.intent).setup().get()
            // For an app gesture, one drawing is enough to finish with RESULT_OK, unlike the two
            // drawings create mode needs.
            a.draw(shape)
            assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
            assertFalse(SettingsUtils.getBoolean("SetNewGesture", true))
            // The list only learns of the new gesture through this result; the delete icon's alpha
            // is checked after it.
            shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null)
        }
        // Package names are kept as a JSON array in the order they were saved.
        assertEquals(listOf("com.app.one", "com.app.two"),
            Gson().fromJson(SharedPrefsClass.getString(app, "gestureFileName", null), List::class.java))
        assertEquals(1f, rv.row("com.app.one").mBinding.ivDelete.alpha)
        // a second gesture under the same name, as a file from an earlier version holds
        GestureLibraries.fromFile(file).run { load(); addGesture("com.app.one", ell); save() }

        // the adapter ignores taps within a second of its start value (0)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Confirming the delete dialog removes that app's preference key, its entry in the JSON
        // list and every gesture under its name in the file, including the extra one just added;
        // the other app is untouched.
        rv.row("com.app.one").mBinding.ivDelete.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(SharedPrefsClass.contain(app, "com.app.one"))
        assertTrue(SharedPrefsClass.contain(app, "com.app.two"))
        assertEquals(listOf("com.app.two"),
            Gson().fromJson(SharedPrefsClass.getString(app, "gestureFileName", null), List::class.java))
        val lib = GestureLibraries.fromFile(file).apply { load() }
        assertNull(lib.getGestures("com.app.one"))
        assertNotNull(lib.getGestures("com.app.two"))
        // A row with no saved gesture shows its delete icon dimmed to 0.4 alpha; a row with a
        // saved gesture shows it at 1.
        assertEquals(0.4f, rv.row("com.app.one").mBinding.ivDelete.alpha)
    }

    @Test
    fun resultThatComesBeforeTheListReloadsIsShown() {
        addLauncherApp("com.app.one", "one")
        val loads = ArrayList<Runnable>()
        // Holds every AsyncTask in loads instead of running it, so the test decides when each list
        // load runs; loaded runs the oldest held load and idles the looper.
        ShadowPausedAsyncTask.overrideExecutor { loads.add(it) }
        val list = Robolectric.buildActivity(SetGestureActivity::class.java).setup()
        fun loaded(): RecyclerView {
            loads.removeAt(0).run(); shadowOf(Looper.getMainLooper()).idle()
            return list.get().findViewById(R.id.rcvSetGesture)
        }
        loaded().row("com.app.one").mBinding.ivGesture.performClick()
        val started = shadowOf(list.get()).nextStartedActivityForResult
        Robolectric.buildActivity(GestureLockActivity::class.java, started.intent).setup().get().draw(line)
        // the list screen is recreated (rotation) while the gesture screen is open
        list.recreate()
        // The result reaches the recreated activity before that activity's own load has run; the
        // row must still show the gesture as saved once the load completes.
        shadowOf(list.get()).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(1f, loaded().row("com.app.one").mBinding.ivDelete.alpha)
    }
}
