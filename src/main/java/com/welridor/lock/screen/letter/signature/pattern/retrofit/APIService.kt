package com.welridor.lock.screen.letter.signature.pattern.retrofit

import android.content.Context
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.welridor.lock.screen.letter.signature.pattern.retrofit.model.FeedbackModel
import com.welridor.lock.screen.letter.signature.pattern.retrofit.model.ForceUpdateModel
import com.welridor.lock.screen.letter.signature.pattern.utils.getReviewBaseUrl
import com.welridor.lock.screen.letter.signature.pattern.utils.getUpdateBaseUrl
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Clients of the force-update server (base URL from the base_url_update setting) and of the
 * review server (base URL from the base_url_review_live setting).
 */
class APIService {

    fun getUpdateClient(context: Context): UpdateApi {
        return Retrofit.Builder()
            .baseUrl(context.getUpdateBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(UpdateApi::class.java)
    }

    fun getReviewClient(context: Context): ReviewApi {
        return Retrofit.Builder()
            .baseUrl(context.getReviewBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(ReviewApi::class.java)
    }

    interface UpdateApi {
        /** Asks whether this package's version must be updated. */
        @FormUrlEncoded
        @POST("ApkVersion")
        fun getUpdateStatusAsync(
            @Field("package_name") packageName: String,
            @Field("version") version: Double
        ): Deferred<Response<ForceUpdateModel>>
    }

    interface ReviewApi {
        /** Sends the user's feedback text and contact; the answer holds the stored count. */
        @FormUrlEncoded
        @POST("Feedback")
        fun sendFeedbackAsync(
            @Field("package_name") packageName: String,
            @Field("feedback") feedback: String,
            @Field("contact") contact: String
        ): Deferred<Response<FeedbackModel>>
    }
}
