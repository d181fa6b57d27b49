/*
 * Builds a feedback dialog on demand and sends its two fields through APIService's review client.
 * The send button checks the text and contact on the main thread. A coroutine then runs the
 * request on the IO dispatcher and returns to Main to show the outcome, so toasts and dismiss stay
 * on the UI thread. An exception, a non-success HTTP code, or a body whose status is not true all
 * count as failure.
 */
package com.welridor.lock.screen.letter.signature.pattern.feedBackHelper

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.retrofit.APIService
import com.welridor.lock.screen.letter.signature.pattern.utils.isValidContactInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FeedbackUtils {

    /**
     * Asks for the feedback text and a contact (email or phone). An empty text or a bad contact
     * gets a hint and nothing is sent; otherwise both go to the review server off the main thread.
     * Success closes the dialog with a thank-you toast; a failure is told and the dialog stays.
     */
    fun feedbackDialog(context: Context) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_feedback)
        // The dialog is 90% of the screen width, e.g. a 1080 px screen gives a 972 px dialog; its
        // height follows the content.
        dialog.window!!.setLayout(
            (context.resources.displayMetrics.widthPixels * .9).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val etFeedback = dialog.findViewById<EditText>(R.id.et_feedback)
        val etContact = dialog.findViewById<EditText>(R.id.et_contact)
        dialog.findViewById<Button>(R.id.btn_feedback_cancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<Button>(R.id.btn_feedback_send).setOnClickListener {
            // Whitespace-only text trims to empty, so it is rejected like blank input.
            val feedback = etFeedback.text.toString().trim()
            if (feedback.isEmpty()) {
                etFeedback.error = context.getString(R.string.feedback_empty)
                return@setOnClickListener
            }
            if (!etContact.isValidContactInformation()) {
                etContact.error = context.getString(R.string.feedback_invalid_contact)
                return@setOnClickListener
            }
            // Only trimmed values are sent, so leading or trailing spaces never reach the server.
            val contact = etContact.text.toString().trim()
            GlobalScope.launch(Dispatchers.Main) {
                val sent = withContext(Dispatchers.IO) {
                    try {
                        val response = APIService().getReviewClient(context)
                            .sendFeedbackAsync(context.packageName, feedback, contact).await()
                        response.isSuccessful && response.body()?.status == true
                    } catch (e: Exception) {
                        // The exception is logged and mapped to false, so the failure toast shows
                        // and the dialog stays open for another try.
                        Log.e("FeedbackUtils", e.toString())
                        false
                    }
                }
                if (sent) {
                    Toast.makeText(context, R.string.feedback_thanks, Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                } else {
                    Toast.makeText(context, R.string.feedback_failed, Toast.LENGTH_LONG).show()
                }
            }
        }
        dialog.show()
    }
}
