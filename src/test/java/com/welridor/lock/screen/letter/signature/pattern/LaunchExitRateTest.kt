/*
 * Covers what pressing back on the settings screen shows: first the rating dialog, later the exit
 * dialog. It also covers how a rating, a dismissal or a new launch changes which one appears.
 * Helpers press back and return the newest dialog, tap a smiley in the rating view, and fill and
 * send the feedback dialog. Feedback is posted to UpdateServer, which writes what it receives to a
 * temporary file that the test reads; the server is stopped after each test.
 */
package com.welridor.lock.screen.letter.signature.pattern

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.hsalf.smilerating.SmileRating
import com.welridor.appcenter.utils.SharedPrefs
import com.welridor.lock.screen.letter.signature.pattern.activity.SettingsActivity
import com.welridor.lock.screen.letter.signature.pattern.demo.NewRateDialog
import com.welridor.lock.screen.letter.signature.pattern.feedBackHelper.FeedbackUtils
import com.welridor.lock.screen.letter.signature.pattern.rateandfeedback.ExitSPHelper
import com.welridor.standin.UpdateServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LaunchExitRateTest {

    @After
    fun stopServer() = UpdateServer.stop()

    private fun settings(): SettingsActivity =
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * Idles the main looper so the dialog that onBackPressed posts is showing before it is
     * fetched.
     */
    private fun back(activity: SettingsActivity): Dialog {
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Taps the rating view's child at the given index; SmileRating.BAD and GREAT are passed as
     * those indexes.
     */
    private fun rate(dialog: Dialog, smiley: Int) {
        dialog.findViewById<SmileRating>(R.id.smile_rating).getChildAt(smiley).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Fills the latest (feedback) dialog, presses Send, and returns the dialog. */
    private fun send(text: String, contact: String): Dialog = ShadowDialog.getLatestDialog().apply {
        findViewById<EditText>(R.id.et_feedback).setText(text)
        findViewById<EditText>(R.id.et_contact).setText(contact)
        findViewById<View>(R.id.btn_feedback_send).performClick()
    }

    @Test
    fun firstBackShowsRateDialogAndBadRatingSendsFeedbackToTheReviewServer() {
        // The server appends each feedback it accepts to this file, one line per submission.
        val stored = File.createTempFile("feedback", ".jsonl")
        UpdateServer.start(UpdateServer.DEFAULT_DATA, stored.toPath())
        val activity = settings()
        val rateDialog = back(activity)
        assertTrue(rateDialog is NewRateDialog)
        // A bad rating closes the rating dialog, records IsGiveRate and leaves the feedback dialog
        // as the newest one for send to fill.
        rate(rateDialog, SmileRating.BAD)
        assertFalse(rateDialog.isShowing)
        assertTrue(SharedPrefs.contain(activity, "IsGiveRate"))

        // An empty text or a bad contact gets a hint and sends nothing (the file ends with one line).
        assertNotNull(send(" ", "user@example.com").findViewById<EditText>(R.id.et_feedback).error)
        assertNotNull(send("The lock is slow", "not a contact").findViewById<EditText>(R.id.et_contact).error)
        val feedback = send("The lock is slow", "+1 555 123 4567")
        // Sending finishes off the main thread, so the test keeps the looper running until the
        // dialog closes.
        launchWaitUntil { !feedback.isShowing }
        assertEquals(activity.getString(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast())
        // single() fails if either rejected attempt also wrote a line.
        val line = stored.readLines().single()
        assertTrue(line.contains(activity.packageName) && line.contains("The lock is slow") && line.contains("+1 555 123 4567"))

        // Server down: the user is told and the dialog stays open.
        UpdateServer.stop()
        // Opens a fresh feedback dialog directly, so send fills it as the newest dialog.
        FeedbackUtils.feedbackDialog(activity)
        val retry = send("Still slow", "user@example.com")
        launchWaitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.feedback_failed) }
        assertTrue(retry.isShowing)
    }

    @Test
    fun greatRatingOpensStoreThenBackShowsExitDialog() {
        val activity = settings()
        // A great rating records IsGiveRate and starts the store page for this package.
        rate(back(activity), SmileRating.GREAT)
        assertTrue(SharedPrefs.contain(activity, "IsGiveRate"))
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=${activity.packageName}", store.dataString)

        // Once the app is rated, back gives the exit dialog; No only closes it, and Yes finishes
        // the activity.
        val exit = back(activity)
        assertFalse(exit is NewRateDialog)
        assertNotNull(exit.findViewById(R.id.exit_tv_title))
        exit.findViewById<View>(R.id.exit_card_no).performClick()
        assertFalse(exit.isShowing)
        assertFalse(activity.isFinishing)
        back(activity).findViewById<View>(R.id.exit_card_yes).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closedRateDialogGivesExitDialogUntilNextLaunch() {
        val activity = settings()
        // btn_yes_exit closes the rating dialog without a rating, so IsGiveRate stays unset, yet
        // the next back in the same launch still gives the exit dialog.
        back(activity).findViewById<View>(R.id.btn_yes_exit).performClick()
        assertFalse(SharedPrefs.contain(activity, "IsGiveRate"))
        assertFalse(back(activity) is NewRateDialog)

        // Starting the splash screen clears the dismissed flag read through ExitSPHelper, so back
        // shows the rating dialog again.
        Robolectric.buildActivity(SplashOneActivity::class.java).setup()
        assertFalse(ExitSPHelper(activity).isDismissed)
        assertTrue(back(activity) is NewRateDialog)
    }
}
