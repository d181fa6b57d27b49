/*
 * Gson target of the Feedback answer: count, message and status, defaulting to 0, empty and false;
 * @Keep stops shrinking from removing it.
 */
package com.welridor.lock.screen.letter.signature.pattern.retrofit.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackModel(
    @Expose
    @SerializedName("count")
    val count: Int = 0,

    @Expose
    @SerializedName("message")
    val message: String = "",

    @Expose
    @SerializedName("status")
    val status: Boolean = false
)
