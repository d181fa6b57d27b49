/*
 * Sends a form-encoded POST on AsyncTask's background thread and reports on the main thread
 * through onPostExecute. doInBackground turns every failure into a null result and leaves the
 * reason in error, which onPostExecute then reads; a non-null result always goes to onSuccess.
 */
package com.welridor.lock.screen.letter.signature.pattern.jsonparsing

import android.os.AsyncTask
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Posts the package name and version to the force-update URL (params: url, package name,
 * version) and hands the JSON answer to onSuccess, or the error to onFailure.
 */
class GetJsonResponseTask(private val callback: JsonParserCallback) : AsyncTask<String, Void, String?>() {

    private var error: String? = null

    override fun doInBackground(vararg params: String): String? {
        return try {
            val connection = URL(params[0]).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // Example: package "a.b" and version "1.0" give "package_name=a.b&version=1.0".
            val body = "package_name=" + URLEncoder.encode(params[1], "UTF-8") +
                    "&version=" + URLEncoder.encode(params[2], "UTF-8")
            connection.outputStream.use { it.write(body.toByteArray()) }
            // Reading responseCode sends the request; any non-200 answer becomes a failure such as
            // "HTTP 500".
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                error = "HTTP ${connection.responseCode}"
                null
            } else {
                connection.inputStream.bufferedReader().use { it.readText() }
            }
        } catch (e: Exception) {
            error = e.toString()
            null
        }
    }

    override fun onPostExecute(result: String?) {
        if (result != null) {
            callback.onSuccess(result)
        } else {
            callback.onFailure(error ?: "no response")
        }
    }
}
