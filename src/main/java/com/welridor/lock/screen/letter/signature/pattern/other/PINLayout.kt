package com.welridor.lock.screen.letter.signature.pattern.other

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.welridor.lock.screen.letter.signature.pattern.R

/**
 * The PIN pad of layout_passcodelock: it holds the six dots and the digit buttons. Each digit
 * button types its digit, clear removes the last one, and the dots show how many are typed.
 * When the sixth digit is typed, onPinEntered gets the PIN; the caller decides what follows and
 * calls reset() to start a new entry. The back button is left to the screen holding the pad.
 */
class PINLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var onPinEntered: ((String) -> Unit)? = null

    private val pin = StringBuilder()
    private val dots = ArrayList<View>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        val buttonIds = intArrayOf(
            R.id.passcode_btn0, R.id.passcode_btn1, R.id.passcode_btn2, R.id.passcode_btn3,
            R.id.passcode_btn4, R.id.passcode_btn5, R.id.passcode_btn6, R.id.passcode_btn7,
            R.id.passcode_btn8, R.id.passcode_btn9
        )
        for (digit in buttonIds.indices) {
            findViewById<View>(buttonIds[digit]).setOnClickListener { type(digit) }
        }
        findViewById<View>(R.id.passcode_btn_clear).setOnClickListener { clearLast() }
        for (id in intArrayOf(
            R.id.passcode_dot1, R.id.passcode_dot2, R.id.passcode_dot3,
            R.id.passcode_dot4, R.id.passcode_dot5, R.id.passcode_dot6
        )) {
            dots.add(findViewById(id))
        }
    }

    private fun type(digit: Int) {
        // Once six digits are typed the pad waits for reset().
        if (pin.length == PIN_LENGTH) return
        pin.append(digit)
        showDots()
        if (pin.length == PIN_LENGTH) {
            onPinEntered?.invoke(pin.toString())
        }
    }

    private fun clearLast() {
        if (pin.isNotEmpty()) {
            pin.deleteCharAt(pin.length - 1)
            showDots()
        }
    }

    fun reset() {
        pin.setLength(0)
        showDots()
    }

    private fun showDots() {
        for (i in dots.indices) {
            dots[i].isSelected = i < pin.length
        }
    }

    companion object {
        private const val PIN_LENGTH = 6
    }
}
