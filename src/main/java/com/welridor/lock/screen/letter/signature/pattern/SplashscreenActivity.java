/*
 * Shows a full-screen Lottie splash while it works out whether the ad-removal product is owned,
 * then moves on when the animation ends. onCreate starts an interstitial load, creates a
 * BillingProcessor and binds the billing service. When the service connects, checkLoadAds uses the
 * stored is_ads_removed flag or a purchase query, and the result only changes the animation speed,
 * through setAdDelay or setPurchasedSplashDelay. nextScreen then shows the loaded interstitial,
 * opens SplashHomeActivity, or opens SettingsActivity when Share.isNeedToAdShow is false. is_pause
 * and is_ad_shown let onResume jump to nextScreen when the user comes back to this screen.
 */
package com.welridor.lock.screen.letter.signature.pattern;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.eyalbira.loadingdots.LoadingDots;
import com.welridor.appcenter.ads_helper.InterstitialAdHelper;
import com.welridor.appcenter.utils.Share;
import com.welridor.appcenter.utils.SharedPrefs;
import com.welridor.lock.screen.letter.signature.pattern.activity.SettingsActivity;
import com.welridor.lock.screen.letter.signature.pattern.app_start.SplashHomeActivity;
import com.welridor.lock.screen.letter.signature.pattern.billing.InAppBillingHandler;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

public class SplashscreenActivity extends Activity implements BillingProcessor.IBillingHandler {

    private LottieAnimationView animationView;
    ProgressBar progressBar;
    TextView loadingText;
    LoadingDots loadingDots;

    /**
     * Filled in by InterstitialAdHelper in onCreate; nextScreen shows it only if it has finished
     * loading by the time the animation ends.
     */
    private InterstitialAd interstitial;
    private Handler timeoutHandler = new Handler();
    Runnable timeoutRunnable;
    /**
     * Set by onPause, onStop and onDestroy, and cleared by onResume just before it calls
     * nextScreen, so each return after leaving navigates once.
     */
    private boolean is_pause = false;
    /**
     * Once true it stays true, so every later resume is left to the ad's onClosed.
     */
    private boolean is_ad_shown = false;

    String adsProductKey = "";
    /**
     * The Base64 X.509 RSA public key from resources, used by BillingProcessor and by
     * isPurchaseSignatureValid.
     */
    String licenseKey = "";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; checkInAppPurchases is
     * reached only from onServiceConnected, after this is set.
     */
    private IInAppBillingService mService;

    /**
     * These BillingProcessor callbacks do nothing; the processor is only read as a fallback inside
     * checkInAppPurchases.
     */
    @Override
    public void onBillingInitialized() {
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because the window refuses feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_app);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        progressBar = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.tv_loading);
        loadingDots = findViewById(R.id.process_dots);

        // Loaded at start so an ad may be ready when the animation ends. Closing it opens
        // SplashHomeActivity and ends the splash.
        interstitial = InterstitialAdHelper.getInstance().load(SplashscreenActivity.this, new InterstitialAdHelper.onInterstitialAdListener() {
            @Override
            public void onClosed() {
                startActivity(new Intent(SplashscreenActivity.this, SplashHomeActivity.class));
                finish();
            }

            // A failed load leaves interstitial unloaded, so nextScreen falls back to opening
            // SplashHomeActivity directly.
            @Override
            public void onFailed() {

            }

            @Override
            public void onLoad() {

            }
        });

        adsProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);

        // Created before bindServices, so checkInAppPurchases can consult it when the service
        // reports no in-app purchases.
        billingProcessor = new BillingProcessor(this, licenseKey, this);
        billingProcessor.initialize();
        bindServices();

        animationView = findViewById(R.id.animation_view_item);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Navigation waits for the animation alone; the billing result only decides how
                // long it runs.
                nextScreen();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    BillingProcessor billingProcessor;
    private void bindServices() {
        try {
            // If building the intent or binding throws, the exception is printed and the animation
            // keeps whatever speed it already has until it ends.
            Intent serviceIntent = InAppBillingHandler.getBindServiceIntent();
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Losing the service falls back to the slower ad pacing.
            mService = null;
            setAdDelay();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            checkLoadAds();
        }
    };

    /**
     * A true stored flag skips the service query and takes the faster pacing; any other result
     * queries the service.
     */
    private void checkLoadAds() {
        // the stored flag is read whether or not it has been saved before
        SharedPrefs.contain(getApplicationContext(), "is_ads_removed");
        boolean isAdsRemoved = SharedPrefs.getBoolean(getApplicationContext(), "is_ads_removed");
        if (isAdsRemoved) {
            setPurchasedSplashDelay();
        } else {
            checkInAppPurchases(true);
        }
    }

    /**
     * Queries owned in-app items through the bound service (API version 3, null continuation token
     * for the first page) and records in is_ads_removed whether the ad-removal product is among
     * them. A match saves true and takes the faster pacing: either a signed item from the service,
     * or billingProcessor.isPurchased when the service lists none. Every other outcome ends in
     * setAdDelay, including a non-zero response code or any exception.
     */
    private void checkInAppPurchases(boolean isAdsRemoved) {

        try {
            Bundle ownedItems = mService.getPurchases(3, this.getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            // 0 is the billing API's OK code; any other code skips the flag update and goes
            // straight to setAdDelay.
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
                    // The three lists are parallel, with index i describing one purchase. A
                    // shorter signature or SKU list throws IndexOutOfBoundsException, which the
                    // catch turns into setAdDelay.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = ownedSkus.get(i);
                        // Both the SKU and the signature must match; the loop stops at the first
                        // item that passes.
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
                    // When the service lists no in-app items, the BillingProcessor's own purchase
                    // record decides; if there is no processor, false is saved.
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
     * Rebuilds the RSA public key from the Base64 licenseKey as an X.509 spec. It then checks the
     * Base64 signature as SHA1withRSA over the UTF-8 bytes of the purchase JSON. Null input, a key
     * or signature that fails to decode, or a mismatch all return false.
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
     * Lottie speed is a multiplier: 0.3 stretches the animation to about 3.3 times its normal
     * length, giving the interstitial load longer before nextScreen checks it.
     */
    private void setAdDelay() {
        animationView.setSpeed(0.3f);
    }

    /**
     * 0.7 plays the animation at about 1.4 times its normal length, shorter than the 0.3 ad
     * pacing.
     */
    private void setPurchasedSplashDelay() {
        animationView.setSpeed(0.7f);
    }

    /**
     * When Share.isNeedToAdShow is false, go to SettingsActivity. Otherwise show the ad if it
     * is loaded. SplashHomeActivity then opens either directly or from the ad's onClosed.
     */
    private void nextScreen() {
        System.gc();
        Runtime.getRuntime().freeMemory();
        if (Share.isNeedToAdShow(SplashscreenActivity.this)) {
            if (interstitial != null && interstitial.isLoaded()) {
                // Set before show, so the pause the ad causes does not make onResume navigate a
                // second time.
                is_ad_shown = true;
                interstitial.show();
            } else {
                // The splash is not finished on these paths, so coming back to it reaches
                // onResume, which calls nextScreen again.
                Intent intent = new Intent(SplashscreenActivity.this, SplashHomeActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(SplashscreenActivity.this, SettingsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes any pending timeoutRunnable before marking the pause.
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

        is_pause = true;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

    }

    /**
     * Coming back after any pause goes straight to nextScreen rather than replaying the splash,
     * except from the shown ad, whose close opens the next screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (is_pause && !is_ad_shown) {
            is_pause = false;
            nextScreen();
        }
    }

}
