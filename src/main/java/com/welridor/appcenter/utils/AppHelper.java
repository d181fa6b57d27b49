package com.welridor.appcenter.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import com.welridor.appcenter.R;

import java.io.File;
import java.util.Random;

public class AppHelper {

    /** True when the active network is connected. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The folder the full-screen house ads are downloaded to (the app's external files folder);
     * it is created when missing.
     */
    public static String getFullAdsOutputPath(Context context) {
        File folder = new File(context.getExternalFilesDir(null), "FullAds");
        folder.mkdirs();
        return folder.getPath();
    }

    /**
     * Lists the full ads on disk into Share.full_ad and, when ads are due and one is there, shows
     * one of them full screen over the current screen until it is closed. Files whose names begin
     * with "." are downloads still running.
     */
    public static void showFullScreenAd(Context context) {
        Share.full_ad.clear();
        File[] files = new File(getFullAdsOutputPath(context)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().startsWith(".")) {
                    Share.full_ad.add(file);
                }
            }
        }
        if (!Share.isNeedToAdShow(context) || Share.full_ad.isEmpty()) {
            return;
        }
        File ad = Share.full_ad.get(new Random().nextInt(Share.full_ad.size()));
        Bitmap bitmap = BitmapFactory.decodeFile(ad.getPath());
        if (bitmap == null) {
            return;
        }

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_full_ad);
        ((ImageView) dialog.findViewById(R.id.iv_full_ad)).setImageBitmap(bitmap);
        dialog.findViewById(R.id.iv_close_full_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
