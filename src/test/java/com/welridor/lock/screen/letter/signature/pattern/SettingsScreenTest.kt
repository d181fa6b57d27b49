/*
 * Exercises SettingsActivity row by row. ready() stores a lock gesture, a recovery passcode and
 * storage and camera permissions; firstRunChain leaves these out and gets the first-run dialog
 * instead. open() builds a fresh activity so that persisted values can be read back. started()
 * drains the activity's request queue into start order, and tap() first advances the looper two
 * seconds because repeat taps close together are dropped. Turning a feature on is stored at once,
 * whereas turning the lock screen or the gesture off waits for a result from GestureLockActivity.
 */
package com.welridor.lock.screen.letter.signature.pattern

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.gesture.Gesture
import android.gesture.GestureLibraries
import android.gesture.GesturePoint
import android.gesture.GestureStroke
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.example.app.appcenter.MoreApps
import com.welridor.lock.screen.letter.signature.pattern.activity.*
import com.welridor.lock.screen.letter.signature.pattern.databinding.ActivitySettingsBinding
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils
import com.welridor.lock.screen.letter.signature.pattern.services.ScreenLockService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun ready() {
        val g = Gesture().apply { addStroke(GestureStroke(arrayListOf(GesturePoint(0f, 0f, 0), GesturePoint(90f, 90f, 9)))) }
        // No load() is called, so the saved library holds only this two-point gesture.
        GestureLibraries.fromFile(File(app.filesDir, "gesture.lock")).run { addGesture(GestureLockActivity.LOCK_GESTURE_NAME, g); save() }
        SettingsUtils.setRecoveryPasscode("1234")
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA)
    }

    private fun open(): SettingsActivity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    private val SettingsActivity.b get() = mBinding
    private fun TextView.s() = text.toString()
    private fun vis(v: View) = v.visibility == View.VISIBLE
    /**
     * Advances the main looper clock by 2 s, past the 1.5 s window in which a row ignores a
     * repeated tap.
     */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    private fun tap(v: View) { pause(); v.performClick() }
    /**
     * Drains every recorded start, including plain starts with code -1, and reverses them so the
     * last element is the newest request.
     */
    private fun started(a: Activity): List<IntentForResult> =
        generateSequence { shadowOf(a).nextStartedActivityForResult }.toList().reversed()
    private fun IntentForResult.cls() = intent.component?.className

    @Test
    fun lockOnStoresAtOnceOffWaitsForVerification() {
        ready()
        var a = open()
        assertTrue(vis(a.b.switchOffLock)); assertFalse(vis(a.b.switchOnLock))
        // Turning the lock on needs no verification and is stored at once; the screen is reopened
        // to read the persisted state.
        a.b.rlEnableLockScreen.performClick()
        assertTrue(SettingsUtils.getBoolean("KEY_ENABLE_LOCKSCREEN", false))
        a = open()
        assertTrue(vis(a.b.switchOnLock)); assertFalse(vis(a.b.switchOffLock))
        assertEquals(a.getString(R.string.s_lockscreen_enabled), a.b.tvLockSubtitle.s())
        assertEquals(R.drawable.ic_lockenable_icon, shadowOf(a.b.image0.drawable).createdFromResId)

        // Switching off asks GestureLockActivity for verification with request code 14 and
        // fromWhere set to Settings.
        a.b.switchOnLock.performClick()
        var req = started(a).last()
        assertEquals(GestureLockActivity::class.java.name, req.cls())
        assertEquals(14, req.requestCode)
        assertEquals("Settings", req.intent.getStringExtra("fromWhere"))
        // A cancelled verification must leave the lock enabled and the on switch visible.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_CANCELED, null)
        assertTrue(SettingsUtils.getBoolean("KEY_ENABLE_LOCKSCREEN", false))
        assertTrue(vis(a.b.switchOnLock))

        // The row tap also asks for verification, and RESULT_OK turns the lock off.
        a.b.rlEnableLockScreen.performClick()
        req = started(a).last()
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, null)
        assertFalse(SettingsUtils.getBoolean("KEY_ENABLE_LOCKSCREEN", true))
        assertTrue(vis(a.b.switchOffLock)); assertFalse(vis(a.b.switchOnLock))
        assertEquals(a.getString(R.string.s_lockscreen_disabled), a.b.tvLockSubtitle.s())
    }

    /**
     * Shared check for a setting that defaults to on: a row tap turns it off at once with the
     * subtitle Off, a reopened screen still shows Off, and the off switch turns it back on.
     */
    private fun pair(key: String, row: (ActivitySettingsBinding) -> View, on: (ActivitySettingsBinding) -> View,
                     off: (ActivitySettingsBinding) -> View, sub: (ActivitySettingsBinding) -> TextView) {
        ready()
        var a = open()
        assertTrue(vis(on(a.b))); assertFalse(vis(off(a.b)))
        assertEquals("On", sub(a.b).s())
        row(a.b).performClick()
        // Reading with true as the default proves that false was actually stored rather than
        // missing.
        assertFalse(SettingsUtils.getBoolean(key, true))
        assertTrue(vis(off(a.b))); assertFalse(vis(on(a.b)))
        assertEquals("Off", sub(a.b).s())
        a = open()
        assertTrue(vis(off(a.b))); assertEquals("Off", sub(a.b).s())
        off(a.b).performClick()
        assertTrue(SettingsUtils.getBoolean(key, false))
        assertTrue(vis(on(a.b))); assertEquals("On", sub(a.b).s())
    }

    @Test
    fun vibrationPair() = pair("KEY_ENABLE_VIBRATION", { it.rlEnableVibration }, { it.switchOnVibration },
        { it.switchOffVibration }, { it.tvVibrationSubtitle })

    @Test
    fun soundPair() = pair("KEY_ENABLE_SOUND", { it.rlEnableSound }, { it.switchOnSound },
        { it.switchOffSound }, { it.tvSoundSubtitle })

    @Test
    fun gestureOnAtOnceOffAfterVerification() {
        ready()
        var a = open()
        // The security row stays disabled while the gesture is off.
        assertFalse(a.b.relSecurity.isEnabled)
        a.b.switchOffGesture.performClick()
        assertTrue(SettingsUtils.getBoolean("ENABLE_GESTURE", false))
        a = open()
        assertTrue(vis(a.b.switchOnGesture)); assertTrue(a.b.relSecurity.isEnabled)
        assertEquals(a.getString(R.string.s_gesture_lock_enabled), a.b.tvGestureSubtitle.s())

        a.b.switchOnGesture.performClick()
        val req = started(a).last()
        assertEquals(GestureLockActivity::class.java.name, req.cls())
        // Request code 13 separates gesture verification from lock verification (14); the flag
        // stays on until the result arrives.
        assertEquals(13, req.requestCode)
        assertTrue(SettingsUtils.getBoolean("ENABLE_GESTURE", false))
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, null)
        assertFalse(SettingsUtils.getBoolean("ENABLE_GESTURE", true))
        assertTrue(vis(a.b.switchOffGesture)); assertFalse(a.b.relSecurity.isEnabled)
        assertEquals(a.getString(R.string.s_gesture_lock_disabled), a.b.tvGestureSubtitle.s())
    }

    @Test
    fun checkboxRowsToggleAndPersist() {
        ready()
        SettingsUtils.putBoolean("KEY_ENABLE_VIBRATION", true)
        var a = open()
        // The emergency checkbox is expected to start checked; unticking it stores
        // KEY_QUICK_UNLOCK as false and sets the subtitle to Disabled.
        assertTrue(a.b.checkRelEmergency.isChecked); assertFalse(a.b.checkLivewallpaper.isChecked)
        // Clicks go to the parent row, not the checkbox itself.
        tap(a.b.checkRelEmergency.parent as View)
        tap(a.b.checkLivewallpaper.parent as View)
        assertFalse(SettingsUtils.getBoolean("KEY_QUICK_UNLOCK", true))
        assertTrue(SettingsUtils.getBoolean("KEY_SHOW_LIVEWALLPAPER", false))
        assertEquals("Disabled", a.b.tvEmergencySubtitle.s())
        a = open()
        assertFalse(a.b.checkRelEmergency.isChecked); assertTrue(a.b.checkLivewallpaper.isChecked)
        assertEquals("Disabled", a.b.tvEmergencySubtitle.s())
        // a second tap inside the 1.5 s window is dropped
        tap(a.b.checkRelEmergency.parent as View)
        (a.b.checkRelEmergency.parent as View).performClick()
        // Only the first of the two taps counted, so quick unlock is back on.
        assertTrue(SettingsUtils.getBoolean("KEY_QUICK_UNLOCK", false))
    }

    @Test
    fun rowsOpenTheirScreens() {
        ready()
        SettingsUtils.putBoolean("ENABLE_GESTURE", true)
        val a = open()
        // -1 marks rows that start their screen without waiting for a result.
        val rows = listOf(
            a.b.relSecurity to (SecureActivity::class.java.name to 3),
            a.b.relWallpaper to (WallpaperActivity::class.java.name to 4),
            a.b.relClock to (ClockActivity::class.java.name to 123),
            a.b.relIntruder to (IntruderListActivity::class.java.name to -1),
            a.b.relCreateGesture to (SetGestureActivity::class.java.name to -1),
            a.b.appCenter to (MoreApps::class.java.name to -1),
        )
        // Empties the queue of anything started on open.
        started(a)
        for ((row, want) in rows) {
            tap(row)
            // Each row must start exactly one screen.
            val r = started(a).single()
            assertEquals(want, r.cls() to r.requestCode)
        }
        tap(a.b.ivShareApp)
        val share = started(a).single().intent
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share chooser wraps an intent whose text must contain the app's name.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Gesture Lock"))

        tap(a.b.relDisablesystem)
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, started(a).single().intent.action)
        // Opening security settings must be paired with a toast whose text contains NONE.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NONE"))

        tap(a.b.rlUnInstallGuide)
        val d = ShadowDialog.getLatestDialog()
        assertTrue(d.isShowing)
        assertEquals(a.getString(R.string.settings_uninstall_message),
            d.findViewById<TextView>(R.id.tv_upgrade_account).s())
    }

    @Test
    fun previewNeedsOverlayPermission() {
        ready()
        val a = open()
        // Overlay drawing is withdrawn only after open, so the first preview tap must ask for it
        // with request code 10.
        ShadowSettings.setCanDrawOverlays(false)
        tap(a.b.relPreviewlock)
        val r = started(a).single()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION to 10, r.intent.action to r.requestCode)
        // Permission is granted before the result arrives, so even a cancelled result is expected
        // to start the preview; clearing first leaves that start as the only one queued.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).clearStartedServices()
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_CANCELED, null)
        val s = shadowOf(app).nextStartedService
        assertEquals(ScreenLockService::class.java.name to "PREVIEW_LOCK", s.component!!.className to s.action)
        // With permission in place, a second tap starts the preview directly.
        tap(a.b.relPreviewlock)
        assertEquals("PREVIEW_LOCK", shadowOf(app).nextStartedService.action)
    }

    @Test
    fun miGuideRowOnlyOnXiaomi() {
        ready()
        // The guide row is hidden under the default manufacturer string.
        assertEquals(View.GONE, open().b.rlMiUserGuide.visibility)
        ShadowBuild.setManufacturer("Xiaomi")
        val a = open()
        assertTrue(vis(a.b.rlMiUserGuide))
        a.b.rlMiUserGuide.performClick()
        assertEquals(MiGuidelineActivity::class.java.name, started(a).last().cls())
    }

    @Test
    fun firstRunChain() {
        // Registers a manufacturer-specific activity that the first-run chain is expected to open
        // last.
        val vivo = ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(vivo)
        ShadowBuild.setManufacturer("vivo")
        val a = open()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Need Permissions", shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(a).lastRequestedPermission
        // Storage read and camera are requested together in one call.
        assertEquals(listOf(READ_EXTERNAL_STORAGE, CAMERA), asked.requestedPermissions.toList())

        // Discards the system permission screen that the request started.
        started(a) // the system permission screen
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, CAMERA)
        // Both results are 0, PERMISSION_GRANTED, so the chain moves on to gesture setup.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0, 0))
        val gesture = started(a).single()
        assertEquals(GestureLockActivity::class.java.name, gesture.cls())
        assertEquals("ConfigurationActivity", gesture.intent.getStringExtra("fromWhere"))

        // After the gesture is set, the PIN screen follows, and the lock stays off until the PIN
        // is saved.
        shadowOf(a).receiveResult(gesture.intent, Activity.RESULT_OK, null)
        val pin = started(a).single()
        assertEquals(PINActivity::class.java.name, pin.cls())
        assertFalse(SettingsUtils.getBoolean("KEY_ENABLE_LOCKSCREEN", false))

        // Saving the PIN enables the lock and finishes the activity, which then starts a new
        // SettingsActivity and the registered activity, in that order.
        shadowOf(a).receiveResult(pin.intent, Activity.RESULT_OK, null)
        assertTrue(SettingsUtils.getBoolean("KEY_ENABLE_LOCKSCREEN", false))
        assertTrue(a.isFinishing)
        assertEquals(listOf(SettingsActivity::class.java.name, vivo.className), started(a).map { it.cls() })
    }
}
