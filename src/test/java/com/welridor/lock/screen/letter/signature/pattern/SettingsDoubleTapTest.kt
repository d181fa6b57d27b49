/*
 * Covers the double-tap lock and unlock feature: the settings switches and the system screens they
 * request, the two overlay services, restarting on boot, and the uninstall guide. setUp grants
 * overlay drawing and usage-stats access, and individual tests withdraw them where the refusal
 * path is checked. Effects are read from Robolectric's started and stopped service queues, the
 * activity's started-activity queues, and the flags in SharedPrefsClass. Because services() drains
 * the start queue, later checks see only new requests.
 */
package com.welridor.lock.screen.letter.signature.pattern

import android.app.Activity
import android.app.AppOpsManager
import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import org.robolectric.RuntimeEnvironment
import com.welridor.lock.screen.letter.signature.pattern.activity.SettingsActivity
import com.welridor.lock.screen.letter.signature.pattern.common.SharedPrefsClass
import com.welridor.lock.screen.letter.signature.pattern.receiver.BootReceiver
import com.welridor.lock.screen.letter.signature.pattern.receiver.MyAdminReceiver
import com.welridor.lock.screen.letter.signature.pattern.services.DoubleTapLockService
import com.welridor.lock.screen.letter.signature.pattern.services.DoubleTapUnLockService
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowUsageStatsManager
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class SettingsDoubleTapTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The admin component the settings screen is expected to put in the add-device-admin request
     * and that the uninstall guide removes.
     */
    private val admin = ComponentName(app, MyAdminReceiver::class.java)
    private val dpm = app.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager

    @Before
    fun setUp() {
        ShadowSettings.setCanDrawOverlays(true)
        usage(AppOpsManager.MODE_ALLOWED)
    }

    /**
     * Sets the usage-stats app op for this app's own uid and package, the pair that a usage-access
     * check looks up.
     */
    private fun usage(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    /**
     * Drains the started-service queue into class names, so each call also empties the queue.
     */
    private fun services() = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
    private fun lock() = SharedPrefsClass.getTapServiceLockStatus(app)
    private fun unlock() = SharedPrefsClass.getTapServiceUnLockStatus(app)
    /**
     * Invokes the service's OnTouchListener directly with a one-pointer event at (1,1); the event
     * times are zero, so any timing must come from the service's own clock.
     */
    private fun touch(s: View.OnTouchListener, v: View, action: Int) = s.onTouch(v, MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

    @Test
    fun switchOnWithAdminAndUsageStartsService() {
        shadowOf(dpm).setActiveAdmin(admin)
        val a = open()
        // Discards the services started when the activity opened, so the check after the click
        // sees only its own starts.
        services()
        a.mBinding.switchOffDoubleTap.performClick()
        // The click is expected to open accessibility settings, and this must be the only activity
        // it starts.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(a).nextStartedActivity.action)
        assertNull(shadowOf(a).nextStartedActivity)
        assertTrue(lock())
        assertTrue(DoubleTapLockService::class.java.name in services())
        assertEquals(View.VISIBLE, a.mBinding.switchOnDoubleTap.visibility)

        // Turning off must clear the flag, stop DoubleTapLockService and swap the visible switch
        // back.
        a.mBinding.switchOnDoubleTap.performClick()
        assertFalse(lock())
        assertEquals(DoubleTapLockService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(View.VISIBLE, a.mBinding.switchOffDoubleTap.visibility)
    }

    @Test
    fun switchOnAsksOverlayAdminAndUsageRefusedAdminClearsFlags() {
        // Overlay drawing and usage access are both refused, so the click walks through every
        // permission request.
        ShadowSettings.setCanDrawOverlays(false)
        usage(AppOpsManager.MODE_IGNORED)
        val a = open()
        a.mBinding.switchOffDoubleTap.performClick()
        // Reversed so the list runs in start order, matching the expected list below.
        val reqs = generateSequence { shadowOf(a).nextStartedActivityForResult }.toList().reversed()
        // The accessibility entry carries -1 because it is started without a result; the other
        // three are result requests with their own codes.
        assertEquals(listOf(Settings.ACTION_ACCESSIBILITY_SETTINGS to -1,
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION to 1235,
            DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN to 111,
            Settings.ACTION_USAGE_ACCESS_SETTINGS to 222), reqs.map { it.intent.action to it.requestCode })
        assertEquals(admin, reqs[2].intent.getParcelableExtra<ComponentName>(DevicePolicyManager.EXTRA_DEVICE_ADMIN))

        // Both flags are set first so that the cancelled admin request visibly clears them.
        SharedPrefsClass.setTapServiceLockStatus(app, true)
        SharedPrefsClass.setTapServiceUnLockStatus(app, true)
        shadowOf(a).receiveResult(reqs[2].intent, Activity.RESULT_CANCELED, null)
        assertFalse(lock()); assertFalse(unlock())
        assertEquals(View.VISIBLE, a.mBinding.switchOffDoubleTap.visibility)
    }

    /**
     * Records one daily usage entry for pkg whose last-used time is now, so that package reads as
     * the most recently used.
     */
    private fun lastUsed(pkg: String) = System.currentTimeMillis().let {
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
            ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(it - 1000).setLastTimeStamp(it).setLastTimeUsed(it).build())
    }

    @Test
    fun doubleTapOnAnyLauncherLocksWithin500ms() {
        // as on current Android: only the app's own process shows and it has no task; usage access is given
        val home = ComponentName("com.example.home", "com.example.home.Home")
        // Registers an activity with CATEGORY_HOME so the package counts as a launcher.
        shadowOf(app.packageManager).addActivityIfNotPresent(home)
        shadowOf(app.packageManager).addIntentFilterForActivity(home, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME) })
        val keyguard = app.getSystemService(KeyguardManager::class.java)
        val service = Robolectric.buildService(DoubleTapLockService::class.java).create().get()
        // The service's overlay is the only window, and its touches are fed straight to the
        // service below.
        val view = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.single()
        // With no usage entries yet, the launcher is not reported as being in the foreground.
        assertFalse(service.isLauncherInForeground())
        // With another app used most recently, an outside touch followed by a down must not lock.
        lastUsed("com.example.mail")
        touch(service, view, MotionEvent.ACTION_OUTSIDE)
        touch(service, view, MotionEvent.ACTION_DOWN)
        assertFalse(keyguard.isKeyguardLocked)
        // Sleeps 10 ms so the home entry's last-used time is later than the mail entry's.
        Thread.sleep(10)
        lastUsed("com.example.home")
        // the service reads the real clock
        touch(service, view, MotionEvent.ACTION_OUTSIDE)
        // 700 ms exceeds the 500 ms window, so the next outside touch starts a new pair instead of
        // completing the old one.
        Thread.sleep(700)
        touch(service, view, MotionEvent.ACTION_OUTSIDE)
        assertFalse(keyguard.isKeyguardLocked)
        // A down arriving within 500 ms of an outside touch, with the launcher in front, must lock
        // the keyguard.
        touch(service, view, MotionEvent.ACTION_DOWN)
        assertTrue(keyguard.isKeyguardLocked)
    }

    @Test
    fun stopAfterLayoutAndStickyRestartWithNoIntentDoNotThrow() {
        val controller = Robolectric.buildService(DoubleTapLockService::class.java).create()
        // Lets posted layout work run before destroy, so teardown happens after the overlay is
        // laid out.
        shadowOf(Looper.getMainLooper()).idle()
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Destroying the service must clear the static isEnabled flag.
        assertFalse(DoubleTapLockService.isEnabled)
        val restarted = Robolectric.buildService(DoubleTapLockService::class.java).create().get()
        // A null intent after a sticky restart must return START_STICKY; the deprecated onStart is
        // called with null as well.
        assertEquals(android.app.Service.START_STICKY, restarted.onStartCommand(null, 0, 1))
        restarted.onStart(null, 2)
    }

    @Test
    fun bootStartsOnlyFlaggedServices() {
        // With neither flag set, boot starts nothing.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(shadowOf(app).nextStartedService)
        SharedPrefsClass.setTapServiceLockStatus(app, true)
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Only the lock flag is set, so DoubleTapLockService must be the only service started.
        assertEquals(listOf(DoubleTapLockService::class.java.name), services())
    }

    @Test
    fun unlockOverlayIsAddedAndADoubleTapRemovesIt() {
        val controller = Robolectric.buildService(DoubleTapUnLockService::class.java).create()
        val wm = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        val view = wm.views.single()
        // The unlock overlay must use the application-overlay window type.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, (view.layoutParams as WindowManager.LayoutParams).type)
        assertTrue(DoubleTapUnLockService.isUnlockEnabled)
        // One down alone does not stop the service; the second down, with the same zero event
        // time, does.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertFalse(shadowOf(controller.get()).isStoppedBySelf)
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        // Destroying the service must remove its overlay and clear isUnlockEnabled.
        controller.destroy()
        assertTrue(wm.views.isEmpty())
        assertFalse(DoubleTapUnLockService.isUnlockEnabled)
    }

    @Test
    fun uninstallGuideRemovesAdminAndStopsService() {
        // An active admin plus both flags make the screen open with the on switch visible.
        shadowOf(dpm).setActiveAdmin(admin)
        SharedPrefsClass.setTapServiceLockStatus(app, true)
        SharedPrefsClass.setTapServiceUnLockStatus(app, true)
        val a = open()
        assertEquals(View.VISIBLE, a.mBinding.switchOnDoubleTap.visibility)
        a.mBinding.rlUnInstallGuide.performClick()
        val d = ShadowDialog.getLatestDialog()
        // Confirming in the guide dialog must remove the admin, clear both flags, stop
        // DoubleTapLockService and close the dialog.
        d.findViewById<View>(R.id.btn_upgrade).performClick()
        assertFalse(dpm.isAdminActive(admin))
        assertFalse(lock()); assertFalse(unlock())
        assertEquals(DoubleTapLockService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(View.VISIBLE, a.mBinding.switchOffDoubleTap.visibility)
        assertFalse(d.isShowing)
    }
}
