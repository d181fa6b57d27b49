/*
 * Builds and shows a dialog that cannot be cancelled, adding the title, message and each button
 * only when its argument is non-null. Both buttons dismiss the dialog and report to the same
 * OnPositive callback: onYes for the positive button and onNo for the negative one. The message
 * text is restyled only after show(), since the dialog's views exist only then.
 */
package com.example.jdrodi.utilities

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.jdrodi.R

fun Context.showAlert(
        title: String? = null,
        message: String? = null,
        positiveText: String? = null,
        negativeText: String? = null,
        typefaceName: String? = null,
        positive: OnPositive? = null) {
    val builder = AlertDialog.Builder(this)
    // Declared before the listeners so their lambdas can capture it, and it is set by create()
    // before any click can happen.
    var alert: AlertDialog? = null
    builder.setCancelable(false)
    if (title != null) {
        val foregroundSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        val spannable = SpannableStringBuilder(title)
        spannable.setSpan(foregroundSpan, 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setTitle(spannable)
    }
    if (message != null)
        builder.setMessage(message)
    if (positiveText != null) {
        builder.setPositiveButton(positiveText) { _, _ ->
            alert?.dismiss()
            positive?.onYes()
        }
    }
    if (negativeText != null) {
        builder.setNegativeButton(negativeText) { _, _ ->
            alert?.dismiss()
            positive?.onNo()
        }
    }
    alert = builder.create()
    alert.show()
    if (typefaceName != null) {
        val textView = alert.findViewById<TextView>(android.R.id.message)
        // The 15sp size is applied first, so it stays even if loading the font fails; any failure,
        // such as a missing asset or message view, is only logged.
        try {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            textView.typeface = Typeface.createFromAsset(assets, typefaceName)
        } catch (e: Exception) {
            Log.e("showAlert", e.toString())
        }
    }
}
