package com.welridor.lock.screen.letter.signature.pattern.inapp;

import android.content.Context;

import com.welridor.appcenter.utils.SharedPrefs;

/**
 * Ads are needed until the remove-ads purchase is recorded ("is_ads_removed", the same record
 * that com.welridor.appcenter.utils.Share.isNeedToAdShow reads).
 */
public class AdsManager {
    private final Context context;

    public AdsManager(Context context) {
        this.context = context;
    }

    public boolean isNeedToShowAds() {
        return !SharedPrefs.getBoolean(context, "is_ads_removed");
    }
}
