/*
 * Drives the PIN setup screen and the security screen under Robolectric by clicking their views
 * directly. Each test checks titles, filled dots, the stored recovery passcode and the activity
 * result. The private extensions type, filledDots and title read a started activity's passcode
 * views, so each test only builds an activity and calls them in order. The security-screen test
 * reads the intents that screen starts and does not run the started screens.
 */
package com.welridor.lock.screen.letter.signature.pattern

import android.app.Activity
import android.view.View
import com.welridor.lock.screen.letter.signature.pattern.activity.GestureLockActivity
import com.welridor.lock.screen.letter.signature.pattern.activity.PINActivity
import com.welridor.lock.screen.letter.signature.pattern.activity.SecureActivity
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GesturePinTest {
    /**
     * Indexed by digit value: buttons[3] is the id of the 3 key, which is how type turns a
     * character into a view to click.
     */
    private val buttons = intArrayOf(
        R.id.passcode_btn0, R.id.passcode_btn1, R.id.passcode_btn2, R.id.passcode_btn3, R.id.passcode_btn4,
        R.id.passcode_btn5, R.id.passcode_btn6, R.id.passcode_btn7, R.id.passcode_btn8, R.id.passcode_btn9
    )
    /**
     * Six dots, one per digit of a six-digit PIN; filledDots counts the selected ones.
     */
    private val dots = intArrayOf(
        R.id.passcode_dot1, R.id.passcode_dot2, R.id.passcode_dot3,
        R.id.passcode_dot4, R.id.passcode_dot5, R.id.passcode_dot6
    )

    /**
     * Maps each character to its button by subtracting '0', so '7' - '0' = 7 picks passcode_btn7;
     * a non-digit character gives an index outside 0..9 and throws.
     */
    private fun Activity.type(digits: String) =
        digits.forEach { findViewById<View>(buttons[it - '0']).performClick() }

    /**
     * Counts the dot views that report isSelected, which is how the tests read the entered length.
     */
    private fun Activity.filledDots() = dots.count { findViewById<View>(it).isSelected }

    private fun Activity.title() =
        findViewById<android.widget.TextView>(R.id.passcode_lock_title).text.toString()

    @Test
    fun pinTypedTwiceIsSavedAndClearRemovesLastDigit() {
        val a = Robolectric.buildActivity(PINActivity::class.java).setup().get()
        a.type("1239")
        assertEquals(4, a.filledDots())
        // Clear removes only the last digit: after 1239 the dots drop from 4 to 3, and typing 456
        // next makes the entry 123456.
        a.findViewById<View>(R.id.passcode_btn_clear).performClick()
        assertEquals(3, a.filledDots())
        a.type("456")
        // The sixth digit completes the first entry: the title switches to the confirm prompt, the
        // dots empty, and nothing is stored until a second entry matches.
        assertEquals(a.getString(R.string.pin_confirm), a.title())
        assertEquals(0, a.filledDots())
        assertNull(SettingsUtils.getRecoveryPasscode())
        a.type("123456")
        assertEquals("123456", SettingsUtils.getRecoveryPasscode())
        // A matching second entry both stores the PIN and finishes with RESULT_OK.
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun mismatchedPinStartsOver() {
        val a = Robolectric.buildActivity(PINActivity::class.java).setup().get()
        a.type("123456")
        a.type("654321")
        // A different second entry shows the mismatch title and keeps the screen open without
        // storing anything.
        assertEquals(a.getString(R.string.pin_mismatch), a.title())
        assertNull(SettingsUtils.getRecoveryPasscode())
        assertFalse(a.isFinishing)
        a.type("111111")
        // The next six digits are taken as a fresh first entry, so the title returns to the
        // confirm prompt.
        assertEquals(a.getString(R.string.pin_confirm), a.title())
    }

    @Test
    fun securityScreenOpensGestureAndPinSetup() {
        val a = Robolectric.buildActivity(SecureActivity::class.java).setup().get()
        a.findViewById<View>(R.id.ll_change_gesture).performClick()
        // nextStartedActivity pops recorded intents in order, so the gesture screen's intent must
        // be read before the PIN row is clicked.
        val gesture = shadowOf(a).nextStartedActivity
        assertEquals(GestureLockActivity::class.java.name, gesture.component!!.className)
        // This fromWhere value is the one the gesture setup tests use to open the lock screen in
        // create mode.
        assertEquals("ConfigurationActivity", gesture.getStringExtra("fromWhere"))
        a.findViewById<View>(R.id.ll_change_pin).performClick()
        assertEquals(PINActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
