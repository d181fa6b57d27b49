package com.welridor.lock.screen.letter.signature.pattern.feedBackHelper

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.utils.isValidContactInformation

object FeedbackUtils {

    /**
     * Asks for the feedback text and a contact (email or phone). A bad contact gets a hint and
     * nothing is sent; a valid one hands both to an email app.
     */
    fun feedbackDialog(context: Context) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_feedback)
        dialog.window!!.setLayout(
            (context.resources.displayMetrics.widthPixels * .9).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val etFeedback = dialog.findViewById<EditText>(R.id.et_feedback)
        val etContact = dialog.findViewById<EditText>(R.id.et_contact)
        dialog.findViewById<Button>(R.id.btn_feedback_cancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<Button>(R.id.btn_feedback_send).setOnClickListener {
            val feedback = etFeedback.text.toString().trim()
            if (!etContact.isValidContactInformation()) {
                etContact.error = context.getString(R.string.feedback_invalid_contact)
                return@setOnClickListener
            }
            val text = feedback + "\n\n" + context.getString(R.string.feedback_contact_label) + " " +
                    etContact.text.toString().trim()
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject, context.getString(R.string.app_name)))
                .putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.feedback_send)))
            dialog.dismiss()
        }
        dialog.show()
    }
}
