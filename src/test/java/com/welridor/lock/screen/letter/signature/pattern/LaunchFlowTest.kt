/*
 * Follows the launch from the splash screen to settings when online, offline and with an outdated
 * version. Also checks the remove-ads purchase and the JSON download task. Network state is set
 * through the shadow ConnectivityManager, and version data comes from a local UpdateServer that is
 * stopped after each test. launchWaitUntil keeps the main looper and its clock moving while
 * background work finishes. Purchases are passed straight to InAppPurchaseHelper's listener, so no
 * billing service answers them.
 */
package com.welridor.lock.screen.letter.signature.pattern

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.welridor.appcenter.utils.SharedPrefs
import com.welridor.lock.screen.letter.signature.pattern.activity.SettingsActivity
import com.welridor.lock.screen.letter.signature.pattern.inapp.AdsManager
import com.welridor.lock.screen.letter.signature.pattern.inapp.InAppPurchaseHelper
import com.welridor.lock.screen.letter.signature.pattern.jsonparsing.GetJsonResponseTask
import com.welridor.lock.screen.letter.signature.pattern.jsonparsing.JsonParserCallback
import com.welridor.lock.screen.letter.signature.pattern.jsonparsing.getForceUpdate
import com.welridor.lock.screen.letter.signature.pattern.jsonparsing.saveForceUpdate
import com.welridor.standin.UpdateServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** Runs the main looper (advancing the clock) while background work finishes, until [done]. */
fun launchWaitUntil(done: () -> Boolean) {
    // Real time bounds the wait at 15 s, while each pass moves the looper clock by 500 ms;
    // background threads run in real time, so each pass also sleeps 20 ms.
    val end = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
    // Checks done once more, so a condition met right at the deadline still passes.
    assertTrue("timed out", done())
}

@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() = UpdateServer.stop()

    /**
     * Offline means the active network has capabilities without NET_CAPABILITY_INTERNET, not that
     * there is no network.
     */
    private fun setOnline(online: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun launchUntil(done: (SplashOneActivity) -> Boolean): SplashOneActivity {
        val splash = Robolectric.buildActivity(SplashOneActivity::class.java).setup().get()
        launchWaitUntil { done(splash) }
        return splash
    }

    private fun assertOpensSettings(splash: SplashOneActivity) {
        // Pops the first started intent, which must be the settings screen.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun onlineCurrentVersionReachesSettings() {
        UpdateServer.start()
        setOnline(true)
        // Waits until the splash has started any activity, then checks that no alert appeared on
        // the way.
        val splash = launchUntil { shadowOf(it).peekNextStartedActivity() != null }
        assertEquals(app.getString(R.string.splash_loading), splash.findViewById<TextView>(R.id.tv_loading).text.toString())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertOpensSettings(splash)
    }

    @Test
    fun offlineBillingAndCountdownStillReachSettings() {
        setOnline(false)
        // Measured before setup, so the idle below lands 4 s after the countdown began, however
        // much time setup used; 2 s more then passes the 5 s mark.
        val start = SystemClock.uptimeMillis()
        val splash = Robolectric.buildActivity(SplashOneActivity::class.java).setup().get()
        // The 5 s countdown started in onCreate: at 4 s nothing has opened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 4000 - SystemClock.uptimeMillis()))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertOpensSettings(splash)
    }

    private fun launchWithOldVersion(): Pair<SplashOneActivity, AlertDialog> {
        val data = File.createTempFile("versions", ".json")
        // The server answers this package with latest_version 2.0, which is enough to bring up the
        // update alert.
        data.writeText("""{"${app.packageName}": {"latest_version": "2.0", "message": "Please update"}}""")
        UpdateServer.start(data.toPath())
        setOnline(true)
        // Remembers the previous alert so the wait ends only on a new one; the second launch in a
        // test would otherwise match the first launch's alert.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        val splash = launchUntil { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it != before } }
        return splash to ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun forceUpdateAlertYesOpensStoreNoClosesTask() {
        val (splash, alert) = launchWithOldVersion()
        assertEquals(app.getString(R.string.update_required), shadowOf(alert).title.toString())
        assertEquals(app.getString(R.string.update_message), shadowOf(alert).message.toString())
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Yes starts a view intent for the store page and finishes the splash.
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        assertTrue(splash.isFinishing)

        val (splash2, alert2) = launchWithOldVersion()
        alert2.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // After No, 6 s passes the 5 s countdown, yet the splash is finishing and has started
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(splash2.isFinishing)
        assertNull(shadowOf(splash2).nextStartedActivity)
    }

    @Test
    fun purchaseStaysUnpaidUntilAFakedStoreSellsIt() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val removeAds = settings.findViewById<View>(R.id.ivRemoveAds)
        assertEquals(View.VISIBLE, removeAds.visibility)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        removeAds.performClick()
        // The tapped purchase gets no answer here, so ads stay on and the button stays visible.
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(AdsManager(settings).isNeedToShowAds)
        assertEquals(View.VISIBLE, removeAds.visibility)

        // Test code alone plays a store that sells the remove-ads product.
        val json = """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"com.welridor.lock.screen.adsremove",
            "purchaseTime":1,"purchaseState":0,"purchaseToken":"token","acknowledged":true}"""
        // An OK result with the remove-ads purchase goes to the listener; this turns ads off,
        // stores is_ads_removed, hides the button and the appCenter view and shows the
        // confirmation alert.
        val paid = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        InAppPurchaseHelper.instance!!.onPurchasesUpdated(paid, mutableListOf(Purchase(json, "signature")))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AdsManager(settings).isNeedToShowAds)
        assertTrue(SharedPrefs.getBoolean(settings, "is_ads_removed"))
        assertEquals(View.GONE, removeAds.visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.appCenter).visibility)
        assertEquals(app.getString(R.string.remove_ads_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    /**
     * Runs the task with a URL, the package name and version 1.4, and returns whichever callback
     * fired; the wait fails with timed out if neither does.
     */
    private fun runTask(url: String): Pair<String?, String?> {
        var success: String? = null
        var failure: String? = null
        GetJsonResponseTask(object : JsonParserCallback {
            override fun onSuccess(json: String) { success = json }
            override fun onFailure(error: String) { failure = error }
        }).execute(url, app.packageName, "1.4")
        launchWaitUntil { success != null || failure != null }
        return success to failure
    }

    @Test
    fun jsonTaskGetsTheServersAnswerOrFails() {
        UpdateServer.start()
        val (json, _) = runTask("http://127.0.0.1:8765/ApkVersion")
        // Saves the raw answer and parses it back: for version 1.4 the server reports status true
        // and no update needed.
        saveForceUpdate(app, json!!)
        val model = getForceUpdate(app)!!
        assertTrue(model.status)
        assertFalse(model.is_need_to_update)

        val (none, error) = runTask("http://127.0.0.1:8765/NoSuchPage")
        assertNull(none)
        // A 404 reaches onFailure as the text HTTP 404, and onSuccess is never called.
        assertEquals("HTTP 404", error)
    }
}
