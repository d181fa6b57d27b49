/*
 * Kotlin extensions: a short toast from any Context, and an email-format check on a String.
 */
package com.example.jdrodi.utilities

import android.content.Context
import android.util.Patterns
import android.widget.Toast

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
