/*
 * Converts strings to and from Base64, with UTF-8 bytes; DEFAULT flags make encoded output wrap
 * lines.
 */
package com.example.jdrodi.utilities

import android.util.Base64
import java.nio.charset.Charset

fun String.decode(): String {
    val data = Base64.decode(this, Base64.DEFAULT)
    val charset = Charset.forName("UTF-8")
    return String(data,charset)
}
fun String.encode():String{
    val charset = Charset.forName("UTF-8")
    val data = this.toByteArray(charset)
    return Base64.encodeToString(data, Base64.DEFAULT)
}
