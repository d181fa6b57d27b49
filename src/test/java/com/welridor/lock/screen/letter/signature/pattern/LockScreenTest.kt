/*
 * Drives the lock-screen flow end to end under Robolectric. Each test saves a lock gesture and
 * settings, then starts LockStateService and ScreenLockService by hand in the order the system
 * would. It then sends a screen-off broadcast and inspects the ServiceLayout windows that appear
 * in the shadow window manager. Drawing is simulated by calling onGesturePerformed with synthetic
 * gestures from shape, and the main looper is idled afterwards so posted work runs.
 * ScreenLockService.isVisible and ServiceLayout.wrongCount are static, so setUp resets them before
 * every test. The usual order is screenOff, then lockView, then draw, because lockView requires
 * exactly one window.
 */
package com.welridor.lock.screen.letter.signature.pattern

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.gesture.Gesture
import android.gesture.GestureOverlayView
import android.gesture.GestureLibraries
import android.gesture.GesturePoint
import android.gesture.GestureStroke
import android.hardware.Camera
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.welridor.lock.screen.letter.signature.pattern.activity.GestureLockActivity
import com.welridor.lock.screen.letter.signature.pattern.activity.SettingsActivity
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils
import com.welridor.lock.screen.letter.signature.pattern.services.LockStateService
import com.welridor.lock.screen.letter.signature.pattern.services.ScreenLockService
import com.welridor.lock.screen.letter.signature.pattern.services.UpdateService
import com.welridor.lock.screen.letter.signature.pattern.views.ClockView
import com.welridor.lock.screen.letter.signature.pattern.views.GestureLockView
import com.welridor.lock.screen.letter.signature.pattern.views.ServiceLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LockScreenTest {
    /**
     * The Robolectric application; its filesDir holds both gesture.lock and the .MyPhotos folder
     * that the intruder test counts.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Stored by setUp as the lock gesture: three corners give two segments, so shape samples 20
     * points.
     */
    private val lockShape = shape(0f to 0f, 0f to 300f, 200f to 300f)   // an "L"
    /**
     * Differs from lockShape, so drawing it counts as a miss unless it is saved as an app gesture;
     * four corners give 30 sampled points.
     */
    private val wrongShape = shape(0f to 0f, 300f to 0f, 0f to 150f, 300f to 150f) // a "Z"

    /**
     * Builds a one-stroke Gesture by sampling 10 evenly spaced points along each segment between
     * consecutive corners, with timestamps counting up from 0. The final corner itself is never
     * added because s stops at 9. For lockShape, the segment (0,0)→(0,300) at s=5 gives the point
     * (0,150) at time 5, and the second segment starts at time 10 from (0,300).
     */
    private fun shape(vararg p: Pair<Float, Float>): Gesture {
        val points = ArrayList<GesturePoint>()
        // With fewer than two corners the outer range is empty and no points are added.
        for (i in 0 until p.size - 1) for (s in 0 until 10) {
            val (x0, y0) = p[i]
            val (x1, y1) = p[i + 1]
            // (x1 - x0) is a Float, so multiplying by s and dividing by 10 stays in floating point
            // rather than truncating as integer division would.
            points.add(GesturePoint(x0 + (x1 - x0) * s / 10, y0 + (y1 - y0) * s / 10, (i * 10 + s).toLong()))
        }
        return Gesture().apply { addStroke(GestureStroke(points)) }
    }

    /**
     * Loads the existing library first, so an app gesture is added beside the lock gesture instead
     * of replacing the file; save then writes the merged set back to gesture.lock.
     */
    private fun saveGesture(name: String, g: Gesture) =
        GestureLibraries.fromFile(File(app.filesDir, "gesture.lock")).run { load(); addGesture(name, g); save() }

    /**
     * Runs every task already queued on the paused main looper; broadcast delivery and view work
     * posted by the app only happen after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only ServiceLayout views count as the lock overlay; any other window views the app adds are
     * filtered out.
     */
    private fun windows() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        .views.filterIsInstance<ServiceLayout>()

    /**
     * single() throws unless exactly one lock layout is attached, so every caller also asserts
     * that no second overlay was added.
     */
    private fun lockView() = windows().single()

    /**
     * Hands a finished gesture straight to the lock view's listener, passing the view itself as
     * the overlay. It then idles so that unlock or wrong-attempt work posted to the looper
     * completes before any assertion.
     */
    private fun draw(g: Gesture) = lockView().findViewById<GestureLockView>(R.id.gesture_layout).let {
        it.onGesturePerformed(it, g)
        idle()
    }

    @Before
    fun setUp() {
        // Both values are static and would otherwise carry over from a previous test in the same
        // process.
        ScreenLockService.isVisible = false
        ServiceLayout.wrongCount = 0
        // Saved under the name GestureLockActivity looks up, so drawing lockShape on the lock view
        // counts as a correct unlock.
        saveGesture(GestureLockActivity.LOCK_GESTURE_NAME, lockShape)
        // The PIN that pinPadUnlocksOnlyWithTheSavedPin types to get past the pad.
        SettingsUtils.setRecoveryPasscode("246810")
        // Gesture and lock screen both on is the baseline; tests that need either one off
        // overwrite it before calling screenOff.
        SettingsUtils.putBoolean("ENABLE_GESTURE", true)
        SettingsUtils.putBoolean("KEY_ENABLE_LOCKSCREEN", true)
    }

    /** The running services as the app starts them; then the screen goes off. */
    private fun screenOff() {
        // LockStateService runs first so that its request to start ScreenLockService lands in the
        // shadow's started-service queue.
        Robolectric.buildService(LockStateService::class.java).create().startCommand(0, 1)
        // Falls back to a plain explicit intent when nothing was queued, so ScreenLockService is
        // still created.
        val lockIntent = shadowOf(app).nextStartedService ?: Intent(app, ScreenLockService::class.java)
        // create followed by startCommand copies the system's call order; startId 1 marks the
        // first start.
        Robolectric.buildService(ScreenLockService::class.java, lockIntent).create().startCommand(0, 1)
        screenGoesOff()
    }

    /**
     * Delivers ACTION_SCREEN_OFF to the registered receivers, then runs UpdateService with the
     * service start the broadcast queued, idling after each step so posted work finishes.
     */
    private fun screenGoesOff() {
        val update = Robolectric.buildService(UpdateService::class.java).create()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        // startId 2 follows the 1 used by the earlier starts; the intent passed is whichever
        // service start the receiver queued next.
        update.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        idle()
    }

    @Test
    fun screenOffShowsLockWithChosenClockAndBackgroundAndLockGestureUnlocks() {
        // The res: value names a drawable resource; the assertion below expects the wallpaper
        // ImageView to be inflated from exactly that resource id.
        SettingsUtils.putString(SettingsUtils.KEY_LOCK_BACKGROUND, "res:lock_icon")
        // With clock style 6 stored, the time block lin_time is expected to sit inside a
        // ClockView.
        SettingsUtils.putInt(SettingsUtils.KEY_CLOCK_STYLE, 6)
        screenOff()
        val lock = lockView()
        assertTrue(ScreenLockService.isVisible)
        assertEquals(R.drawable.lock_icon, shadowOf(lock.findViewById<android.widget.ImageView>(R.id.image_wallpaper).drawable).createdFromResId)
        assertTrue(lock.findViewById<View>(R.id.lin_time).parent is ClockView)
        // Expects the full weekday name for today's date, formatted with pattern EEEE in the
        // default locale.
        assertEquals(SimpleDateFormat("EEEE", Locale.getDefault()).format(Date()), lock.findViewById<TextView>(R.id.day_view).text)
        assertTrue(lock.findViewById<TextView>(R.id.tbattery_value).text.endsWith("%"))
        // KEY_QUICK_UNLOCK is on by default: the pad shows without sliding.
        assertNull(lock.findViewById<View>(R.id.viewPager))
        // Drawing the saved lock gesture must remove the only window and clear isVisible.
        draw(lockShape)
        assertTrue(windows().isEmpty())
        assertFalse(ScreenLockService.isVisible)
    }

    @Test
    fun thirdWrongGestureTakesIntruderPhotoAndVibrates() {
        // Camera permission plus two cameras, back at id 0 and front at id 1, let the test check
        // that the capture opens id 1.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        screenOff()
        val photos = File(app.filesDir, ".MyPhotos")
        draw(wrongShape)
        draw(wrongShape)
        // listFiles returns null while the folder does not exist, hence the ?: 0; no photo may be
        // taken before the third miss.
        assertEquals(0, photos.listFiles()?.size ?: 0)
        draw(wrongShape)
        assertEquals(3, ServiceLayout.wrongCount)
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        // single() requires exactly one photo file after the third wrong gesture.
        val photo = photos.listFiles()!!.single()
        assertTrue(photo.name.endsWith(".jpg") && photo.length() > 0)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        // Wrong attempts leave the lock window in place.
        assertEquals(1, windows().size)
    }

    @Test
    fun wrongGestureDoesNotVibrateWhenVibrationIsOff() {
        SettingsUtils.putBoolean("KEY_ENABLE_VIBRATION", false)
        screenOff()
        draw(wrongShape)
        // One miss is still counted even though no vibration follows.
        assertEquals(1, ServiceLayout.wrongCount)
        assertFalse(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
    }

    @Test
    fun appGestureUnlocksAndStartsTheApp() {
        val mail = ComponentName("com.example.mail", "com.example.mail.MainActivity")
        // Registers a launcher activity for the package so that the app gesture has an activity to
        // start.
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            mail, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // The app gesture is saved under the package name; drawing it must both unlock and launch
        // that package's launcher activity.
        saveGesture("com.example.mail", wrongShape)
        screenOff()
        draw(wrongShape)
        assertTrue(windows().isEmpty())
        assertEquals(mail, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun pinPadUnlocksOnlyWithTheSavedPin() {
        screenOff()
        // The passcode shortcut changes the content of the same single window, which is then
        // looked up again.
        lockView().findViewById<View>(R.id.im_shortcut_passcode).performClick()
        val pad = lockView()
        // Each digit maps to a view id named passcode_btn followed by the digit, looked up by
        // name, so the layout must keep that naming.
        fun type(pin: String) = pin.forEach {
            pad.findViewById<View>(app.resources.getIdentifier("passcode_btn$it", "id", app.packageName)).performClick()
        }
        // A full wrong six-digit entry counts as one wrong attempt and keeps the window up.
        type("135790")
        assertEquals(1, windows().size)
        assertEquals(1, ServiceLayout.wrongCount)
        type("246810")
        assertTrue(windows().isEmpty())
    }

    @Test
    fun withGestureOffTheSlideAloneUnlocks() {
        // With the gesture off, the pager is expected to be present and the gesture view absent.
        SettingsUtils.putBoolean("ENABLE_GESTURE", false)
        screenOff()
        val pager = lockView().findViewById<ViewPager>(R.id.viewPager)
        assertNull(lockView().findViewById<View>(R.id.gesture_layout))
        // Jumping to page 2 without animation is expected to unlock with no gesture or PIN at all.
        pager.setCurrentItem(2, false)
        assertTrue(windows().isEmpty())
    }

    @Test
    fun withQuickUnlockOffTheSlideShowsThePad() {
        // With quick unlock off, the pad sits behind the pager; page 0 reveals it, and the lock
        // gesture then unlocks.
        SettingsUtils.putBoolean("KEY_QUICK_UNLOCK", false)
        screenOff()
        lockView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0, false)
        draw(lockShape)
        assertTrue(windows().isEmpty())
    }

    @Test
    fun previewFromSettingsShowsTheLockAndUnlocks() {
        // Grants storage and camera permissions and overlay drawing before the settings screen is
        // built.
        listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .forEach { shadowOf(app).grantPermissions(it) }
        ShadowSettings.setCanDrawOverlays(true)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the rows ignore a quick second tap
        settings.findViewById<View>(R.id.rel_previewlock).performClick()
        // Skips queued service starts until it finds the one whose action is PREVIEW_LOCK.
        var preview: Intent? = shadowOf(app).nextStartedService
        while (preview != null && preview.action != "PREVIEW_LOCK") preview = shadowOf(app).nextStartedService
        // The preview start goes to a fresh ScreenLockService, which must show the gesture view
        // without any screen-off broadcast.
        Robolectric.buildService(ScreenLockService::class.java, preview).create().startCommand(0, 1)
        assertNotNull(lockView().findViewById<GestureLockView>(R.id.gesture_layout))
        draw(lockShape)
        assertTrue(windows().isEmpty())
        assertFalse(ScreenLockService.isVisible)
    }

    @Test
    fun cancelledSwitchOffKeepsTheLockAndVerifiedSwitchOffEndsIt() {
        ShadowSettings.setCanDrawOverlays(true)
        listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .forEach { shadowOf(app).grantPermissions(it) }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Created but not started; each startCommand below stands for the system delivering a
        // start to LockStateService.
        val state = Robolectric.buildService(LockStateService::class.java).create()
        var lock: ServiceController<ScreenLockService>? = null
        // the system carries out the requests to start or stop ScreenLockService
        fun carryOut() {
            // Consumes at most one queued stop request and destroys the running ScreenLockService,
            // as the system would.
            if (shadowOf(app).nextStoppedService != null) { lock?.destroy(); lock = null }
            // Drains every queued start but keeps only ScreenLockService starts; while lock is
            // non-null, later starts are ignored, so at most one instance exists.
            generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == ScreenLockService::class.java.name }
                .forEach { if (lock == null) lock = Robolectric.buildService(ScreenLockService::class.java, it).create().startCommand(0, 1) }
        }
        // Taps the lock switch and lets LockStateService react. It then answers the verification
        // screen that settings requested: a null gesture backs out, otherwise the gesture is drawn
        // on the overlay. The resulting code is returned to settings.
        fun tapSwitchAndCheck(startFirst: Boolean, g: Gesture?) {
            settings.findViewById<View>(R.id.switchOnLock).performClick()
            // startFirst starts LockStateService before idling the looper; the else branch idles
            // first, so both orders of service start and posted work are covered.
            if (startFirst) { state.startCommand(0, 1); carryOut(); idle(); carryOut() }
            else { idle(); carryOut(); state.startCommand(0, 1); carryOut() }
            val req = shadowOf(settings).nextStartedActivityForResult
            val check = Robolectric.buildActivity(GestureLockActivity::class.java, req.intent).setup().get()
            if (g == null) check.onBackPressed()
            else check.onGesturePerformed(check.findViewById<GestureOverlayView>(R.id.gestures_overlay), g)
            shadowOf(settings).receiveResult(req.intent, shadowOf(check).resultCode, null)
        }
        // Lets settings run its posted startup work, then applies any service starts or stops it
        // requested.
        idle(); carryOut()
        // Backing out of verification leaves the lock enabled, and it still appears at the next
        // screen off.
        tapSwitchAndCheck(true, null)
        assertTrue(SettingsUtils.getBoolean("KEY_ENABLE_LOCKSCREEN", false))
        screenGoesOff()
        assertTrue(ScreenLockService.isVisible)
        draw(lockShape)
        assertTrue(windows().isEmpty())

        // Drawing the lock gesture confirms the switch-off, after which screen off shows nothing.
        tapSwitchAndCheck(false, lockShape)
        assertFalse(SettingsUtils.getBoolean("KEY_ENABLE_LOCKSCREEN", true))
        screenGoesOff()
        assertTrue(windows().isEmpty())
        assertFalse(ScreenLockService.isVisible)
    }

    @Test
    fun stickyRestartWithNoIntentStillLocksAtScreenOff() {
        // called as the system calls it
        val lock: android.app.Service = Robolectric.buildService(ScreenLockService::class.java).create().get()
        // A null intent, as after a sticky restart, must return START_STICKY and add no window
        // until the screen goes off.
        assertEquals(android.app.Service.START_STICKY, lock.onStartCommand(null, 0, 1))
        assertTrue(windows().isEmpty())
        screenGoesOff()
        assertEquals(1, windows().size)
    }

    @Test
    fun lockDisabledScreenOffShowsNothing() {
        // With the lock disabled, screenOff is expected to end with a stop request for
        // ScreenLockService.
        SettingsUtils.putBoolean("KEY_ENABLE_LOCKSCREEN", false)
        screenOff()
        assertEquals(ScreenLockService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(windows().isEmpty())
        assertFalse(ScreenLockService.isVisible)
    }
}
