/*
 * Decodes Base64 URL strings read from string resources and checks EditText text as an email
 * address or phone number; the Context extensions pass resource text to getBaseUrl, and
 * isValidContactInformation delegates to isValidPhone.
 */
package com.welridor.lock.screen.letter.signature.pattern.utils

import android.content.Context
import android.util.Base64
import android.widget.EditText

import com.example.jdrodi.utilities.isValidEmail
import com.welridor.lock.screen.letter.signature.pattern.R

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.regex.Matcher
import java.util.regex.Pattern

private const val TAG = "Utils"

const val fontPath = "fonts/helvetica.ttf"
const val fontPathBold = "fonts/helvetica_bold.ttf"

// Decodes a Base64-encoded string into UTF-8 text.
fun getBaseUrl(encoded: String) : String {
    val data = Base64.decode(encoded, Base64.DEFAULT)
    return try {
        String(data, Charset.forName("UTF-8"))

    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        ""
    }
}

fun Context.getReviewBaseUrl() : String {
    return getBaseUrl(getString(R.string.base_url_review_live))
}

fun Context.getUpdateBaseUrl() : String {
    return getBaseUrl(getString(R.string.base_url_update))
}

fun EditText.isValidContactInformation(): Boolean {
    val aString = text.toString()
    return when {
        // Any "@" routes the text to the email check alone, so text that fails as an email is
        // never retried as a phone number.
        aString.contains("@") -> aString.isValidEmail()
        aString.isValidPhone() -> true
        else -> false
    }
}

fun String.isValidPhone() : Boolean {
    // The whole string must match: an optional 1-3 digit country code, then 3-3-4 digits with
    // optional separators, then an optional "x" extension, so "+1 (555) 123-4567 x89" passes.
    val regex = ("^\\s*(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))?\\s*\$")
    val pattern: Pattern = Pattern.compile(regex)
    val matcher: Matcher = pattern.matcher(this)
    return matcher.matches()
}
