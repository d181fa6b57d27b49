package com.welridor.appcenter.utils;

import android.content.Context;

import com.welridor.appcenter.model.AdModel;
import com.welridor.appcenter.model.CategoryModel;
import com.welridor.appcenter.model.SubCatModel;

import java.io.File;
import java.util.ArrayList;

/**
 * State shared by the app-center screens: the house-ad feed as last parsed, and the ad switches.
 */
public class Share {

    /** Ads may load at all. */
    public static boolean EnableAds = true;

    /** True once a feed with status "1" has been parsed. */
    public static boolean APD_FLAG = false;

    public static ArrayList<AdModel> al_ad_data = new ArrayList<>();
    public static ArrayList<CategoryModel> al_app_center_data = new ArrayList<>();
    public static ArrayList<CategoryModel> al_app_center_home_data = new ArrayList<>();
    public static ArrayList<SubCatModel> more_apps_data = new ArrayList<>();

    /** The full-screen house ads found on disk (see AppHelper.showFullScreenAd). */
    public static ArrayList<File> full_ad = new ArrayList<>();

    /** The feed's native ad: image and store link. */
    public static String ntv_img = "";
    public static String ntv_inglink = "";

    /**
     * Ads are due until the remove-ads purchase is recorded ("is_ads_removed", the record
     * AdsManager reads too).
     */
    public static boolean isNeedToAdShow(Context context) {
        return !SharedPrefs.getBoolean(context, "is_ads_removed");
    }
}
