package com.welridor.lock.screen.letter.signature.pattern

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.hsalf.smilerating.SmileRating
import com.welridor.appcenter.utils.SharedPrefs
import com.welridor.lock.screen.letter.signature.pattern.activity.SettingsActivity
import com.welridor.lock.screen.letter.signature.pattern.demo.NewRateDialog
import com.welridor.lock.screen.letter.signature.pattern.feedBackHelper.FeedbackUtils
import com.welridor.lock.screen.letter.signature.pattern.rateandfeedback.ExitSPHelper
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LaunchExitRateTest {

    private fun settings(): SettingsActivity =
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun back(activity: SettingsActivity): Dialog {
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun rate(dialog: Dialog, smiley: Int) {
        dialog.findViewById<SmileRating>(R.id.smile_rating).getChildAt(smiley).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun send(activity: SettingsActivity, contact: String): Intent? {
        val feedback = ShadowDialog.getLatestDialog()
        feedback.findViewById<EditText>(R.id.et_feedback).setText("The lock is slow")
        val contactView = feedback.findViewById<EditText>(R.id.et_contact)
        contactView.setText(contact)
        feedback.findViewById<View>(R.id.btn_feedback_send).performClick()
        val next = shadowOf(activity).nextStartedActivity ?: return null.also { assertNotNull(contactView.error) }
        assertEquals(Intent.ACTION_CHOOSER, next.action)
        return next.getParcelableExtra(Intent.EXTRA_INTENT)
    }

    @Test
    fun firstBackShowsRateDialogAndBadRatingTakesFeedback() {
        val activity = settings()
        val rateDialog = back(activity)
        assertTrue(rateDialog is NewRateDialog)
        rate(rateDialog, SmileRating.BAD)
        assertFalse(rateDialog.isShowing)
        assertTrue(SharedPrefs.contain(activity, "IsGiveRate"))

        assertNull(send(activity, "not a contact"))
        val byMail = send(activity, "user@example.com")!!
        assertEquals(Intent.ACTION_SENDTO, byMail.action)
        assertTrue(byMail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("The lock is slow"))
        assertTrue(byMail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("user@example.com"))

        FeedbackUtils.feedbackDialog(activity)
        val byPhone = send(activity, "+1 555 123 4567")!!
        assertTrue(byPhone.getStringExtra(Intent.EXTRA_TEXT)!!.contains("+1 555 123 4567"))
    }

    @Test
    fun greatRatingOpensStoreThenBackShowsExitDialog() {
        val activity = settings()
        rate(back(activity), SmileRating.GREAT)
        assertTrue(SharedPrefs.contain(activity, "IsGiveRate"))
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=${activity.packageName}", store.dataString)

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
        back(activity).findViewById<View>(R.id.btn_yes_exit).performClick()
        assertFalse(SharedPrefs.contain(activity, "IsGiveRate"))
        assertFalse(back(activity) is NewRateDialog)

        Robolectric.buildActivity(SplashOneActivity::class.java).setup()
        assertFalse(ExitSPHelper(activity).isDismissed)
        assertTrue(back(activity) is NewRateDialog)
    }
}
