/*
 * Robolectric tests of the splash screens, the app-center home screens and the ad data they load
 * and show. Each test starts with Share's static lists empty, APD_FLAG cleared and storage and
 * camera permissions granted. Online tests route the JVM's HTTP requests to a local AdFeedServer
 * through the proxy system properties. Offline tests clear the shadowed active network. Background
 * loads are awaited with waitUntil, which mixes real sleeps with advancing the main looper. @After
 * stops the server and writes the saved proxy properties back, so later tests see the JVM as it
 * was.
 */
package com.welridor.lock.screen.letter.signature.pattern

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.airbnb.lottie.LottieAnimationView
import com.welridor.appcenter.model.AdModel
import com.welridor.appcenter.utils.AppHelper
import com.welridor.appcenter.utils.Share
import com.welridor.appcenter.utils.SharedPrefs
import com.welridor.lock.screen.letter.signature.pattern.activity.SettingsActivity
import com.welridor.lock.screen.letter.signature.pattern.app_start.SplashHomeActivity
import com.welridor.lock.screen.letter.signature.pattern.billing.InAppBillingHandler
import com.welridor.standin.AdFeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import com.welridor.appcenter.app_start.SplashActivity as CenterSplash
import com.welridor.appcenter.app_start.SplashHomeActivity as CenterHome

@RunWith(RobolectricTestRunner::class)
class AppCenterTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Holds the proxy properties as they were when the test instance was built, with null for any
     * that were unset; restore() puts exactly these back.
     */
    private val proxy = listOf("http.proxyHost", "http.proxyPort").associateWith { System.getProperty(it) }

    @Before
    fun reset() {
        // Share's lists and flag are static, so data left by one test would otherwise be seen by
        // the next.
        Share.al_ad_data.clear(); Share.al_app_center_data.clear(); Share.more_apps_data.clear()
        Share.APD_FLAG = false
        // Granted before every test; the start-button test below needs them held to reach
        // SettingsActivity without a prompt.
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    @After
    fun restore() {
        AdFeedServer.stop()
        // A property that was unset before is cleared rather than set, so no empty proxy value is
        // left behind.
        proxy.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
    }

    private fun feedOnline() {
        // Port 0 lets the server pick a free port. It returns the chosen port, which becomes the
        // proxy port, so HTTP requests made through the JVM's URL connections reach this server.
        val port = AdFeedServer.start(0, AdFeedServer.DEFAULT_DATA)
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", port.toString())
    }

    /**
     * A null active network info makes the shadowed ConnectivityManager report that there is no
     * connection.
     */
    private fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * Polls done() for up to 20 seconds of wall time. Each round sleeps 20 ms so background
     * threads can work, then advances the main looper 200 ms so posted callbacks and delays run.
     * The final assert fails the test if done() still does not hold.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertTrue("timed out", done())
    }

    /**
     * Builds SplashscreenActivity through its full start-up and waits until it starts another
     * activity. It returns the splash together with that started intent.
     */
    private fun splashscreen(): Pair<SplashscreenActivity, Intent> {
        val splash = Robolectric.buildActivity(SplashscreenActivity::class.java).setup().get()
        // Robolectric never reports the window as shown, so the autoplaying drawable is shown here.
        splash.findViewById<LottieAnimationView>(R.id.animation_view_item).drawable.setVisible(true, false)
        // peek leaves the intent queued, so the nextStartedActivity call on the return line can
        // still take it.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return splash to shadowOf(splash).nextStartedActivity
    }

    @Test
    fun splashscreenWithoutStoreTakesAdDelayThenOpensHome() {
        val (splash, next) = splashscreen()
        // Without the ads-removed pref, the animation runs at speed 0.3 and home is opened. The
        // next test sets that pref and expects 0.7 and SettingsActivity instead.
        assertEquals(0.3f, splash.findViewById<LottieAnimationView>(R.id.animation_view_item).speed)
        assertEquals(SplashHomeActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun splashscreenWithAdsRemovedOpensSettings() {
        SharedPrefs.savePref(app, "is_ads_removed", true)
        val (splash, next) = splashscreen()
        assertEquals(0.7f, splash.findViewById<LottieAnimationView>(R.id.animation_view_item).speed)
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun oldSplashWithoutStoreOpensHomeAfterAdDelayAndFinishes() {
        // Runs the same check twice: first with the billing service bindable, then with its bind
        // action declared unbindable. Both start-up paths must end on home.
        for (bindable in listOf(true, false)) {
            // A device without the billing service: binding to it returns false.
            if (!bindable) shadowOf(app as android.app.Application).declareActionUnbindable(InAppBillingHandler.getBindServiceIntent().action)
            val splash = Robolectric.buildActivity(com.welridor.lock.screen.letter.signature.pattern.app_start.SplashActivity::class.java).setup().get()
            // Nothing may start right after setup. Only after the looper advances 4 seconds must
            // SplashHomeActivity start and the splash be finishing.
            assertEquals(null, shadowOf(splash).peekNextStartedActivity())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            assertEquals(SplashHomeActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
            assertTrue(splash.isFinishing)
        }
    }

    @Test
    fun homeOnlineFillsGridAndListsWithoutThisApp() {
        feedOnline()
        val home = Robolectric.buildActivity(SplashHomeActivity::class.java).setup().get()
        val grid = home.findViewById<RecyclerView>(R.id.rv_load_ads)
        // The adapter is set only once the feed has been fetched and read, so its presence marks
        // the end of the background load.
        waitUntil { grid.adapter != null }
        // With the default feed data the grid ends with 4 items, and none of them is for this
        // app's own package.
        assertEquals(4, grid.adapter!!.itemCount)
        assertFalse(Share.al_ad_data.any { it.package_name == app.packageName })
        // The expected sizes are 2 for al_app_center_data, 4 for more_apps_data and 4 for
        // al_ad_data, and APD_FLAG must be set once the data is read.
        assertEquals(listOf(2, 4, 4), listOf(Share.al_app_center_data.size, Share.more_apps_data.size, Share.al_ad_data.size))
        assertTrue(Share.APD_FLAG)
        // The grid is measured and laid out at 1080×1920 by hand so that RecyclerView creates view
        // holders that can be looked up by position.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        val cell = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Photo Collage Maker", cell.findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ll_ad_data).visibility)
        cell.performClick()
        // Clicking the first cell starts an activity whose data string is the first ad's app_link.
        assertEquals(Share.al_ad_data[0].app_link, shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun homeOfflineShowsNoConnectionAndRetryOpensWifi() {
        offline()
        val home = Robolectric.buildActivity(SplashHomeActivity::class.java).setup().get()
        // Offline, the no-connection panel is shown and the ad panel hidden. Retry must then open
        // Wi-Fi settings for a result with request code 101.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ll_no_connection).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.ll_ad_data).visibility)
        home.findViewById<View>(R.id.tv_retry_start).performClick()
        val wifi = shadowOf(home).nextStartedActivityForResult
        assertEquals(Settings.ACTION_WIFI_SETTINGS, wifi.intent.action)
        assertEquals(101, wifi.requestCode)
    }

    @Test
    fun homeLeftWhileOfflineAfterWifiSettingsStopsPolling() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The real network info is kept so it can be put back once the activity has been
        // destroyed.
        val network = cm.activeNetworkInfo
        offline()
        val controller = Robolectric.buildActivity(SplashHomeActivity::class.java).setup()
        val home = controller.get()
        home.findViewById<View>(R.id.tv_retry_start).performClick()
        // Returns from Wi-Fi settings as cancelled while still offline. The 3 seconds that follow
        // must leave the no-connection panel showing.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ll_no_connection).visibility)
        controller.pause().stop().destroy()
        // Back online after the screen is gone: it starts no load and shows no "Please wait.." dialog.
        shadowOf(cm).setActiveNetworkInfo(network)
        // Counting the shown dialogs before and after 4 more seconds checks that the destroyed
        // screen opens none once the network is back.
        val shown = ShadowDialog.getShownDialogs().size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun homeStartWithPermissionsOpensSettingsAndShowsDownloadedAd() {
        offline()
        // Puts an image into the full-ads output folder, named like a package with its dots turned
        // into underscores. This way a downloaded ad exists even with no network.
        File("src/main/res/drawable/ic_ac_close.png").copyTo(File(AppHelper.getFullAdsOutputPath(app), "com_x.jpg"))
        val home = Robolectric.buildActivity(SplashHomeActivity::class.java).setup().get()
        // Start opens SettingsActivity and then shows a dialog whose iv_full_ad has a drawable,
        // taken from the stored file.
        home.findViewById<Button>(R.id.start).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        assertTrue(ad.findViewById<ImageView>(R.id.iv_full_ad).drawable != null)
    }

    @Test
    fun homeBackShowsExitDialogAndYesFinishes() {
        offline()
        val home = Robolectric.buildActivity(SplashHomeActivity::class.java).setup().get()
        home.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // Back shows the exit dialog with ac_exit_message. Its yes button must finish the home
        // screen.
        assertEquals(app.getString(R.string.ac_exit_message), dialog.findViewById<TextView>(R.id.dialogMessage).text.toString())
        dialog.findViewById<Button>(R.id.btn_yes).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun readResponseWithStatusZeroKeepsListsEmpty() {
        offline()
        val home = Robolectric.buildActivity(SplashHomeActivity::class.java).setup().get()
        // Stale data and a set flag are put in first. This shows that a response with status "0"
        // clears the lists and APD_FLAG, while readResponse still returns true.
        Share.al_ad_data.add(AdModel()); Share.APD_FLAG = true
        assertTrue(home.readResponse("""{"status":"0","data":[]}"""))
        assertTrue(Share.al_ad_data.isEmpty() && Share.al_app_center_data.isEmpty())
        assertFalse(Share.APD_FLAG)
    }

    @Test
    fun centerSplashOpensItsHomeAfterDelayOrAdCloseAndFinishes() {
        val splash = Robolectric.buildActivity(CenterSplash::class.java).setup().get()
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        // With no ad interaction, 7 seconds on the main looper must start the center home and
        // finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals(CenterHome::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // The user closes the splash's interstitial (the ad helper's listener calls onClosed).
        val closed = Robolectric.buildActivity(CenterSplash::class.java).setup().get()
        // onClosed is called directly, as the ad helper's listener would, and must lead to the
        // same home start and finish.
        closed.onClosed()
        assertEquals(CenterHome::class.java.name, shadowOf(closed).nextStartedActivity.component!!.className)
        assertTrue(closed.isFinishing)
    }

    @Test
    fun centerHomeDownloadsFullAdsToOutputFolder() {
        feedOnline()
        Robolectric.buildActivity(CenterHome::class.java).setup()
        val folder = File(AppHelper.getFullAdsOutputPath(app))
        // Each of the feed's four packages is expected as one file named with dots turned into
        // underscores, e.g. com.a.b becomes com_a_b.jpg.
        val expected = listOf("com.welridor.app.locker", "com.welridor.photo.blur", "com.welridor.photo.collage", "com.welridor.qr.scanner")
            .map { it.replace(".", "_") + ".jpg" }
        // Hidden names starting with a dot are ignored, and the names are sorted before they are
        // compared, so the download order does not matter.
        waitUntil { folder.list()!!.filter { !it.startsWith(".") }.sorted() == expected }
        // A non-zero length shows the image bytes were written, not only that the file was
        // created.
        assertTrue(File(folder, expected[0]).length() > 0)
    }

    @Test
    fun centerHomeBackAsksForRatingAndExitFinishes() {
        offline()
        val home = Robolectric.buildActivity(CenterHome::class.java).setup().get()
        home.onBackPressed()
        val rate = ShadowAlertDialog.getLatestAlertDialog()
        // Back first asks for a rating through a dialog titled ac_rate_title. Its negative button
        // finishes the home screen once the looper has run.
        assertEquals(app.getString(R.string.ac_rate_title), shadowOf(rate).title.toString())
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isFinishing)
    }
}
