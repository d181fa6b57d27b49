/*
 * Shows a full-screen Lottie splash, checks through the bound billing service whether the
 * ad-removal product is owned, and then moves on once. initViewAction loads an interstitial, sets
 * the animation speed from ad need and connectivity, and binds the service. The billing result
 * arms a timer through setAdDelay (4 s) or setPurchasedSplashDelay (1 s) and sets isTimerDone.
 * Whichever comes first calls nextScreen: the timer, or an animation end after isTimerDone.
 * isNextScreen blocks any second call. nextScreen shows the loaded interstitial, whose onClosed
 * opens SplashHomeActivity, or else opens SplashHomeActivity or SettingsActivity directly.
 */
package com.welridor.lock.screen.letter.signature.pattern.app_start;

import android.animation.Animator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.welridor.appcenter.ads_helper.InterstitialAdHelper;
import com.welridor.appcenter.utils.AppHelper;
import com.welridor.appcenter.utils.Share;
import com.welridor.appcenter.utils.SharedPrefs;
import com.welridor.lock.screen.letter.signature.pattern.GestureApplication;
import com.welridor.lock.screen.letter.signature.pattern.R;
import com.welridor.lock.screen.letter.signature.pattern.activity.SettingsActivity;
import com.welridor.lock.screen.letter.signature.pattern.billing.InAppBillingHandler;
import com.google.android.gms.ads.InterstitialAd;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements InterstitialAdHelper.onInterstitialAdListener, BillingProcessor.IBillingHandler {
    private LottieAnimationView animationView;
    private InterstitialAd interstitial;
    /**
     * The activity itself; used as the context for ad loads and intents.
     */
    private Context mContext;
    private Handler timeoutHandler = new Handler();
    /**
     * Replaced by each delay method; onPause, onStop and onDestroy remove it, and onResume posts
     * it again.
     */
    Runnable timeoutRunnable;
    /**
     * Set by onPause, onStop and onDestroy and never cleared, so every resume after the first
     * pause posts timeoutRunnable again.
     */
    private boolean is_pause = false;

    String adsProductKey = "";
    String licenseKey = "";
    private String TAG = SplashActivity.class.getName();
    /**
     * Cleared by whichever path calls nextScreen first, so the animation end, the delayed timer
     * and the posts from onResume lead to at most one navigation.
     */
    private boolean isNextScreen = true;

    private IInAppBillingService mService;
    /**
     * Set by either delay method once the purchase check has finished or could not start. Until
     * then the animation end does nothing.
     */
    private boolean isTimerDone = false;
    BillingProcessor billingProcessor;

    @Override
    public void onClosed() {
        // Starts a fresh interstitial load before leaving. This is the only exit on the path where
        // nextScreen showed the ad.
        interstitial = InterstitialAdHelper.getInstance().load(mContext, this);
        startActivity(new Intent(mContext, SplashHomeActivity.class));
        finish();
    }

    /**
     * A failed load leaves interstitial unloaded, so nextScreen opens SplashHomeActivity directly.
     */
    @Override
    public void onFailed() {

    }

    @Override
    public void onLoad() {
    }

    /**
     * These BillingProcessor callbacks do nothing; checkLoadAds reads the processor only when the
     * service lists no in-app items.
     */
    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_app);
        mContext = this;

        initViews();
        initViewAction();
    }

    private void initViewAction() {
        interstitial = InterstitialAdHelper.getInstance().load(mContext, SplashActivity.this);
        // When an ad is wanted and the device is online, 0.3 plays the animation at about 3.3
        // times its normal length, giving the interstitial time to load. Otherwise 1.0 plays it at
        // normal length. Neither delay method changes the speed afterward.
        if (Share.isNeedToAdShow(this) && AppHelper.isOnline(this)) {
            animationView.setSpeed(0.3f);
        } else {
            animationView.setSpeed(1.0f);
        }

        adsProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);

        // Created before bindServices, so checkLoadAds can fall back to it once the service
        // connects.
        billingProcessor = new BillingProcessor(this, licenseKey, this);
        billingProcessor.initialize();
        // If binding throws or finds no service, the ad delay is taken at once.
        bindServices();
    }

    private void initViews() {
        animationView = findViewById(R.id.animation_view_item);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // An animation end that comes before a timer is armed is ignored, and that timer
                // navigates later instead.
                if (isNextScreen && isTimerDone) {
                    isNextScreen = false;
                    nextScreen();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void bindServices() {
        try {
            Intent serviceIntent = InAppBillingHandler.getBindServiceIntent();
            if (!bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) setAdDelay();
        } catch (Exception e) {
            e.printStackTrace();
            setAdDelay();
        }
    }

    ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("checkLoadAds:", "onServiceDisconnected");
            // Arms the 4 s ad timer. isNextScreen stops this from navigating twice if a timer from
            // the connection is also pending.
            mService = null;
            setAdDelay();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            checkLoadAds(false);
        }
    };

    /**
     * Asks the bound service for owned in-app items (API version 3, first page) without consulting
     * any stored flag first, and saves to is_ads_removed whether the ad-removal product is owned.
     * A match arms the 1 s timer; anything else arms the 4 s timer. A non-zero response code or
     * any exception, such as one from a null list, also ends in the 4 s timer.
     */
    private void checkLoadAds(boolean isAdsRemoved) {

        try {
            Bundle ownedItems = mService.getPurchases(3, this.getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            // 0 is the billing API's OK code; other codes save nothing and go to setAdDelay.
            if (response == 0) {
                ArrayList<String> ownedSkus =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList =
                        ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken =
                        ownedItems.getString("INAPP_CONTINUATION_TOKEN");

                for (int i = 0; i < purchaseDataList.size(); ++i) {
                }

                if (purchaseDataList.size() > 0) {
                    boolean isConsumeProduct = false;
                    // The lists are parallel by index; a shorter SKU or signature list throws
                    // IndexOutOfBoundsException, which the catch treats as the ad path.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = ownedSkus.get(i);
                        // An item counts only when its SKU matches and its RSA signature checks
                        // out; the first such item ends the loop.
                        if (sku.equals(this.getString(R.string.ads_product_key))
                                && isPurchaseSignatureValid(purchaseData, signature)) {
                            isConsumeProduct = true;
                            break;
                        }
                    }
                    if (isConsumeProduct) {
                        SharedPrefs.savePref(this, "is_ads_removed", true);
                        setPurchasedSplashDelay();
                        return;
                    } else {
                        SharedPrefs.savePref(this, "is_ads_removed", false);
                    }
                } else {
                    // When the service lists no in-app items, the BillingProcessor's own record of
                    // adsProductKey decides.
                    if (billingProcessor == null) {
                        SharedPrefs.savePref(this, "is_ads_removed", false);
                    } else {
                        List<String> purchaseData = new ArrayList<>();
                        purchaseData.addAll(billingProcessor.listOwnedProducts());
                        for (int i = 0; i < purchaseData.size(); i++) {
                        }
                        purchaseData.clear();
                        purchaseData.addAll(billingProcessor.listOwnedSubscriptions());
                        for (int i = 0; i < purchaseData.size(); i++) {
                        }

                        if (billingProcessor.isPurchased(adsProductKey)) {
                            SharedPrefs.savePref(this, "is_ads_removed", true);
                            setPurchasedSplashDelay();
                            return;
                        } else {
                            SharedPrefs.savePref(this, "is_ads_removed", false);
                        }
                    }
                }
            }
            setAdDelay();
        } catch (Exception e) {
            e.printStackTrace();
            setAdDelay();
        }
    }

    /**
     * Builds the RSA key from the Base64 X.509 licenseKey and checks the Base64 signature as
     * SHA1withRSA over the UTF-8 purchase JSON. Null input or any decode or verify failure returns
     * false.
     */
    private boolean isPurchaseSignatureValid(String purchaseData, String signature) {
        if (purchaseData == null || signature == null || licenseKey == null) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(licenseKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(purchaseData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Arms the ad-path timer: 1000 * 4 = 4000 ms after the billing result, nextScreen runs unless
     * the animation end got there first. For example, a result at 0.5 s moves on by 4.5 s if the
     * screen is not paused.
     */
    private void setAdDelay() {
        isTimerDone = true;
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (isNextScreen) {
                    isNextScreen = false;
                    nextScreen();
                }
            }
        };
        timeoutHandler.postDelayed(timeoutRunnable, 1000 * 4);
    }

    /**
     * Works like setAdDelay but waits 1000 ms, so an owner of the ad-removal product moves on
     * about 1 s after the check unless the animation ends first.
     */
    private void setPurchasedSplashDelay() {
        isTimerDone = true;
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (isNextScreen) {
                    isNextScreen = false;
                    nextScreen();
                }
            }
        };
        timeoutHandler.postDelayed(timeoutRunnable, 1000);
    }

    private void nextScreen() {
        if (Share.isNeedToAdShow(this)) {
            // The splash stays open under the ad; onClosed finishes it.
            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            } else {
                Intent intent = new Intent(SplashActivity.this, SplashHomeActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            // When no ad is needed, the user goes to SettingsActivity rather than the home screen.
            Intent intent = new Intent(SplashActivity.this, SettingsActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Cancels the pending timer so navigation does not start while the screen is in the
     * background. onResume posts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        is_pause = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        is_pause = true;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceConnection != null) unbindService(serviceConnection);
        if (billingProcessor != null) billingProcessor.release();

        is_pause = true;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

    }

    /**
     * After a pause, the cancelled timer runs again. On every resume, asks the application object
     * to load ads if it reports they are not loaded yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // post rather than postDelayed, so the timer runs at once without its original delay;
        // after navigation has happened, isNextScreen makes it do nothing.
        if (is_pause && timeoutRunnable != null) timeoutHandler.post(timeoutRunnable);

        if(!GestureApplication.getInstance().isLoaded()) {
            GestureApplication.getInstance().LoadAds();
        }
    }

}
