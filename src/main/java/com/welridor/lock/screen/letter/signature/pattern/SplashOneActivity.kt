/*
 * Splash screen that plays a Lottie animation, logs an event and may preload an interstitial ad.
 * initData then checks connectivity and, when online, asks a remote endpoint whether a forced
 * update is needed. A positive answer shows an alert whose buttons open rating or close the task.
 * Every other outcome (offline, a failed call, or no update needed) goes to initBilling, and the
 * billing callbacks lead to redirectToNextActivity. That starts a five-second AdsCountDownTimer
 * whose finish may show an interstitial before opening SettingsActivity, with the timer fields
 * shared with onPause and onResume so a paused countdown resumes with its remaining time.
 */
package com.welridor.lock.screen.letter.signature.pattern

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.app.ads.helper.InterstitialAdHelper
import com.example.app.ads.helper.isNeedToShowAds
import com.example.jdrodi.BaseActivity
import com.example.jdrodi.utilities.OnPositive
import com.example.jdrodi.utilities.showAlert
import com.welridor.lock.screen.letter.signature.pattern.activity.SettingsActivity
import com.welridor.lock.screen.letter.signature.pattern.inapp.AdsManager
import com.welridor.lock.screen.letter.signature.pattern.inapp.InAppPurchaseHelper
import com.welridor.lock.screen.letter.signature.pattern.jsonparsing.GetJsonResponseTask
import com.welridor.lock.screen.letter.signature.pattern.jsonparsing.JsonParserCallback
import com.welridor.lock.screen.letter.signature.pattern.jsonparsing.getForceUpdate
import com.welridor.lock.screen.letter.signature.pattern.jsonparsing.saveForceUpdate
import com.welridor.lock.screen.letter.signature.pattern.rateandfeedback.ExitSPHelper
import com.welridor.lock.screen.letter.signature.pattern.rateandfeedback.rateApp
import com.welridor.lock.screen.letter.signature.pattern.retrofit.APIService
import com.welridor.lock.screen.letter.signature.pattern.retrofit.model.ForceUpdateModel
import com.welridor.lock.screen.letter.signature.pattern.utils.EventsHelper
import com.welridor.lock.screen.letter.signature.pattern.utils.NetworkManager
import com.welridor.lock.screen.letter.signature.pattern.utils.getUpdateBaseUrl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashOneActivity : BaseActivity(), InAppPurchaseHelper.OnPurchased {
    /**
     * Null until startSplashDelay runs; onPause and onResume use this null check to tell whether a
     * countdown exists yet.
     */
    private var adsCountDownTimer: AdsCountDownTimer? = null
    /**
     * Stays true until startHome runs; after that, onResume opens SettingsActivity again each time
     * the user comes back to this screen.
     */
    var startHome = true
    /**
     * Set in onPause so onResume only rebuilds the countdown after a real pause.
     */
    var isPaused = false
    /**
     * Updated on every tick; onResume builds a fresh timer from it because a cancelled
     * CountDownTimer cannot be continued.
     */
    var timeLeft: Long? = null
    var TAG = SplashOneActivity::class.java.simpleName

    override fun getContext(): Activity {
        return this@SplashOneActivity
    }


    override fun initActions() {
    }

    override fun initAds() {
    }

    override fun initData() {
        Log.i(TAG, "initData: ")
        // The dismissed flag is cleared on every launch, and only written when it is currently
        // set.
        if (ExitSPHelper(mContext).isDismissed) {
            ExitSPHelper(mContext).saveDismissed(false)
        }

        val connManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and above the active network's capabilities are read; with no active network
        // the capabilities are null and the device counts as offline.
        val isOnline: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connManager.getNetworkCapabilities(connManager.activeNetwork)

            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ?: false

        } else {
            // Older devices use NetworkInfo instead; any exception while reading it is treated as
            // offline.
            try {
                val activeNetwork = connManager.activeNetworkInfo
                activeNetwork?.isConnected == true && activeNetwork.isAvailable
            } catch (e: Exception) {
                false
            }
        }

        if (isOnline) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                GetJsonResponseTask(object : JsonParserCallback {
                    override fun onSuccess(response: String) {
                        Log.i(TAG,response)
                        // The response is stored first and then read back as a ForceUpdateModel,
                        // so the check runs on the parsed, saved form.
                        saveForceUpdate(this@SplashOneActivity, response)
                        val forceUpdate = getForceUpdate(this@SplashOneActivity)
                        checkUpdateStatus(forceUpdate!!)
                    }

                    // A failed update check still continues to billing, so the splash goes on
                    // without the update answer.
                    override fun onFailure(message: String) {
                        Log.e(TAG,message)
                        initBilling()
                    }
                }).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    mContext.getUpdateBaseUrl() + "ApkVersion",
                    packageName,
                    "1.4".toDouble().toString()
                )
            } else {
                // The coroutine runs on GlobalScope, outside the activity's lifecycle, and
                // checkForceUpdateStatus moves the work to the IO dispatcher itself.
                GlobalScope.launch {
                    checkForceUpdateStatus()
                }
            }
        } else {
            Log.i(TAG,"offline")
            initBilling()
        }
    }


    /**
     * Awaits the deferred update request on the IO dispatcher; an unsuccessful response, a null
     * body or any thrown exception all fall through to initBilling.
     */
    private suspend fun checkForceUpdateStatus() {
        withContext(Dispatchers.IO) {
            val apiService = APIService().getUpdateClient(mContext)
            try {
                val asyncStatus = apiService.getUpdateStatusAsync(
                    packageName,
                    "1.4".toDouble()
                )
                val response = asyncStatus.await()
                val forceUpdateModel: ForceUpdateModel? = response.body()
                if (response.isSuccessful && forceUpdateModel != null) {
                    checkUpdateStatus(forceUpdateModel)
                } else {
                    Log.e(TAG,"isSuccessful: false")
                    initBilling()
                }
            } catch (e: Exception) {
                Log.e(TAG,e.toString())
                initBilling()
            }
        }
    }

    /**
     * May be called from an IO thread, so the alert is posted with runOnUiThread, while
     * initBilling does its own posting.
     */
    private fun checkUpdateStatus(forceUpdate: ForceUpdateModel) {
        Log.e(TAG,"message: ${forceUpdate.message}")
        if (forceUpdate.is_need_to_update) {
            Log.i(TAG,"is_need_to_update: true")
            runOnUiThread {
                showAlert(
                    getString(R.string.update_required),
                    getString(R.string.update_message),
                    getString(R.string.update_positive),
                    getString(R.string.update_negative),
                    "fonts/helvetica.ttf",
                    object : OnPositive {
                        // The positive button opens app rating and closes only this activity; the
                        // negative button closes every activity in the task.
                        override fun onYes() {
                            rateApp(this@SplashOneActivity)
                            finish()
                        }

                        override fun onNo() {
                            super.onNo()
                            finishAffinity()
                        }
                    })
            }
        } else {
            Log.e(TAG,"is_need_to_update: false")
            initBilling()
        }
    }

    /**
     * This activity is passed as the OnPurchased listener, so its onBillingSetupFinished or
     * onBillingUnavailable callback continues the flow to the countdown.
     */
    private fun initBilling() {
        runOnUiThread {
            try {
                InAppPurchaseHelper.instance!!.initBillingClient(mContext, this)
            } catch (e: Exception) {
                Log.e(TAG,"initBillingClient: ${e.message}")
            }
        }
    }

    private fun isReadPhoneStateGranted(): Boolean {
        return (ContextCompat.checkSelfPermission(
            this@SplashOneActivity,
            Manifest.permission.READ_PHONE_STATE
        )
                == PackageManager.PERMISSION_GRANTED)

    }


    override fun initViews() {
    }


    /**
     * Back presses are only logged, so the splash cannot be left with the back button.
     */
    override fun onBackPressed() {
        Log.i(TAG,"onBackPressed")
    }

    override fun onBillingKeyNotFound(productId: String) {
        Log.i(TAG,"onBillingKeyNotFound: ")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.i(TAG,"onBillingSetupFinished: ")
        // initProducts runs on the main dispatcher before the redirect, so the countdown starts
        // only after it returns.
        GlobalScope.launch(Dispatchers.Main) {
            InAppPurchaseHelper.instance!!.initProducts()
            Log.i(TAG,"IN_APP_BILLING | Done")
            redirectToNextActivity()
        }
    }

    override fun onBillingUnavailable() {
        Log.i(TAG,"onBillingUnavailable: ")
        // Without billing the flow still reaches the countdown.
        redirectToNextActivity()
    }


    override fun onClick(view: View) {
        // Clicks arriving within mMinDuration of the last accepted click are ignored, and
        // mLastClickTime moves only when a click is accepted.
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < mMinDuration) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_app)
        startAnim()
        with(EventsHelper) { addEvent(TAG) }
        // The interstitial is requested during the splash so it may be loaded by the time the
        // countdown finishes.
        if (AdsManager(this).isNeedToShowAds) {
            InterstitialAdHelper.loadInterstitialAd(this, false)
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // Cancelling keeps onFinish from firing while the activity is in the background; timeLeft
        // still holds the last remaining time.
        if (adsCountDownTimer != null) {
            adsCountDownTimer!!.cancel()
        }
    }

    override fun onProductAlreadyOwn() {
        Log.i(TAG,"onProductAlreadyOwn: ")
    }

    override fun onPurchasedSuccess(purchase: Purchase) {
        Log.i(TAG,"onPurchasedSuccess: ")
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG,"onResume")
        // Example: paused with 3,200 ms left, resuming creates a new 3,200 ms timer with 1 s
        // ticks. If billing has not finished yet, there is no timer, so nothing is restarted and
        // startSplashDelay will create one later.
        if (isPaused && startHome) {
            isPaused = false
            if (adsCountDownTimer != null) {
                adsCountDownTimer = AdsCountDownTimer(timeLeft!!, 1000)
                adsCountDownTimer!!.start()
            }
        }
        if (!startHome) {
            Log.i(TAG,"onResume: startHome: false")
            startActivity(Intent(mContext, SettingsActivity::class.java))
        }
    }


    /**
     * Only halves the playback speed; the listener callbacks are empty, so the animation's end
     * does not drive navigation.
     */
    private fun startAnim() {
        val animationView = findViewById<LottieAnimationView>(R.id.animation_view_item)
        animationView.speed = 0.5f
        animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }


    fun startHome() {
        Log.i(TAG,"startHome: ")
        // The flag is cleared first so onResume knows home was already opened, and the timer is
        // cancelled in case this runs before it finishes. The splash itself is not finished here.
        startHome = false
        if (adsCountDownTimer != null) {
            adsCountDownTimer!!.cancel()
        }
        startActivity(Intent(mContext,SettingsActivity::class.java))
    }

    private fun redirectToNextActivity() {
        Log.i(TAG,"redirectToNextActivity: ")
        // Copies the AdsManager decision into the ads helper's shared isNeedToShowAds before the
        // countdown begins.
        isNeedToShowAds = AdsManager(mContext).isNeedToShowAds
        startSplashDelay()
    }

    inner class AdsCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            Log.i(TAG,"onFinish: ")
            // The interstitial is tried only when ads are needed and the internet is connected,
            // with startHome as the callback to run after it; otherwise home opens directly.
            if (AdsManager(mContext).isNeedToShowAds && NetworkManager.isInternetConnected(
                    mContext
                )
            ) {
                with(InterstitialAdHelper) {
                    this@SplashOneActivity.isShowInterstitialAd { startHome() }
                }
            } else {
                startHome()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            timeLeft =  millisUntilFinished
            // The count treats 5,000 ms as the total. With 4,200 ms left it gives (800 / 1000) + 1
            // = 1, and with 1,500 ms left (3500 / 1000) + 1 = 4. The value is only logged.
            val currentSecond = ((5000L - millisUntilFinished) / 1000) + 1
            Log.e(TAG,"onTick: $currentSecond")
        }
    }

    private fun startSplashDelay() {
        Log.i(TAG,"startSplashDelay: ")
        try {
            // The timer is created and started on the UI thread, whichever thread the billing
            // callback arrived on.
            runOnUiThread {
                val connectivity = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val connected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val capabilities =
                        connectivity.getNetworkCapabilities(connectivity.activeNetwork)

                    capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        ?: false

                } else {
                    try {
                        val activeNetwork = connectivity.activeNetworkInfo
                        activeNetwork?.isConnected == true && activeNetwork.isAvailable
                    } catch (e: Exception) {
                        false
                    }
                }
                adsCountDownTimer = if (connected) {
                    AdsCountDownTimer(5000L, 1000)
                } else {
                    AdsCountDownTimer(5000L, 1000)
                }
                adsCountDownTimer!!.start()
                Log.e(TAG,"Loading...")
            }
        } catch (e: Exception) {
            Log.e(TAG,"startSplashDelay: e:$e")
        }
    }
}
