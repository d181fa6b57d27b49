/*
 * Shows a centered rating dialog built around a SmileRating control, which cannot be cancelled.
 * Picking a face stores "IsGiveRate" in SharedPrefs, so isNeedToOpenRateDialog returns false from
 * then on. Low ratings open the FeedbackUtils feedback dialog, and good ratings open this app's
 * Play Store page. The dialog then closes itself by clicking its own button, while that button on
 * its own only closes it.
 */
package com.welridor.lock.screen.letter.signature.pattern.demo

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import com.welridor.appcenter.utils.SharedPrefs
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.feedBackHelper.FeedbackUtils
import com.hsalf.smilerating.SmileRating

class NewRateDialog(private val fContext: Context) : Dialog(fContext),
    View.OnClickListener {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val factory = LayoutInflater.from(fContext)
        val dialogView = factory.inflate(R.layout.dialog_rate, null)

        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(dialogView)
        // Outside taps and back press are ignored, so only the button or a rating choice closes
        // the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window!!.setGravity(Gravity.CENTER)
        // The dialog takes 90% of the screen width, for example 720 px becomes 648 px.
        window!!.setLayout(
            (fContext.resources.displayMetrics.widthPixels * .9).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        initListeners()
    }

    private fun initListeners() {
        findViewById<Button>(R.id.btn_yes_exit).setOnClickListener(this)
        findViewById<SmileRating>(R.id.smile_rating).setOnSmileySelectionListener { smiley, _ ->
            when (smiley) {
                // OKAY counts as a low rating and leads to feedback rather than the store.
                SmileRating.TERRIBLE, SmileRating.BAD, SmileRating.OKAY -> {
                    SharedPrefs.savePref(fContext, "IsGiveRate", true)
                    FeedbackUtils.feedbackDialog(fContext)
                }

                SmileRating.GOOD, SmileRating.GREAT -> {
                    SharedPrefs.savePref(fContext, "IsGiveRate", true)
                    fContext.openInPlayStore(fContext.packageName)
                }

                else -> return@setOnSmileySelectionListener
            }
            // This reuses the button's click handler to close the dialog after either branch. The
            // else branch returns earlier, so an unmatched selection leaves the dialog open.
            findViewById<Button>(R.id.btn_yes_exit).performClick()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_yes_exit -> {
                cancel()
                dismiss()
            }
        }
    }
}
