/*
 * Home screen that fetches the list of promoted apps and app-center categories from a web service,
 * fills the shared Share lists from the JSON, and shows the promoted apps in a three-column grid.
 * When offline it shows a no-connection panel whose retry opens Wi-Fi settings. On return, a
 * runnable polls connectivity every two seconds until it can fetch. After each permission check
 * for write storage, full-size ad images are downloaded into local files. Back press opens the
 * rating dialog instead of leaving.
 */
package com.welridor.appcenter.app_start;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welridor.appcenter.R;
import com.welridor.appcenter.adapter.SplashAdAdapter;
import com.welridor.appcenter.model.AdModel;
import com.welridor.appcenter.model.CategoryModel;
import com.welridor.appcenter.model.SubCatModel;
import com.welridor.appcenter.utils.AppHelper;
import com.welridor.appcenter.utils.DownloadFileFromURL;
import com.welridor.appcenter.utils.OnSingleClickListener;
import com.welridor.appcenter.utils.Permission;
import com.welridor.appcenter.utils.RateDialog;
import com.welridor.appcenter.utils.Share;
import com.welridor.appcenter.utils.SharedPrefs;
import com.welridor.appcenter.utils.WebserviceHelper;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashHomeActivity extends Activity {

    /**
     * Request code for the Wi-Fi settings screen. onActivityResult restarts the polling runnable
     * only for this code.
     */
    private static final int REQ_INTERNET = 101;
    private File[] allFiles;
    private Context mContext;
    private ProgressDialog pd;
    /**
     * Both lists get the same filtered AdModel objects as Share.al_ad_data. offline_list is what
     * downlaoadOfflineAds walks, so it stays empty until readResponse has parsed a response.
     */
    private ArrayList<AdModel> list = new ArrayList<>();
    private ArrayList<AdModel> offline_list = new ArrayList<>();
    private ImageView ivHalfLogo;
    private Button start;
    private LinearLayout llAdview, llAdData, llNoConnection;
    private RecyclerView rvLoadAds;
    private TextView tvRetryStart;
    private ProgressBar progressBar;

    private Handler handler = new Handler();
    public ProgressDialog dialog;

    // Polls connectivity until online, then loads the ad data
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // When online it swaps the panels and starts one fetch without rescheduling. When
            // offline it reposts itself 2 * 1000 ms later, so it repeats until a check succeeds or
            // onDestroy removes it.
            if (AppHelper.isOnline(mContext)) {
                llAdData.setVisibility(View.VISIBLE);
                llNoConnection.setVisibility(View.GONE);
                new GetAdData().execute();
            } else {
                handler.postDelayed(runnable, 2 * 1000);
                llAdData.setVisibility(View.GONE);
                llNoConnection.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * The context is cast to Activity, so it must be an activity. The result comes back to that
     * activity's onActivityResult with the given request code.
     */
    public static void InternetSetting(Context mContext, int requestcodeCallAPI) {

        ((Activity) mContext).startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), requestcodeCallAPI);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_home);

        mContext = this;
        // initViews must run first, because the offline path in initData touches progressBar and
        // the panels found there.
        initViews();
        initData();
        initAction();
        // Permission is also requested from GetAdData's pre and post steps. Each finished check
        // runs downlaoadOfflineAds over whatever offline_list holds at that moment.
        requestReadWrite();

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.showFullScreenAd(mContext);
            }
        });
    }

    private void initAction() {
        tvRetryStart.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                InternetSetting(mContext, REQ_INTERNET);
            }
        });
    }

    private void initData() {
        // Fetches at once when online. Otherwise it only shows the no-connection panel, because
        // polling starts only after returning from Wi-Fi settings.
        if (AppHelper.isOnline(mContext)) {
            new GetAdData().execute();
        } else {
            Log.e("TAG", "else :");
            showNoInternet();
        }
    }

    private void requestReadWrite() {

        Dexter.withActivity((Activity) mContext)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Runs whichever permissions were granted, since the report is not read.
                downlaoadOfflineAds();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing lets the system prompt appear without any custom rationale screen.
                token.continuePermissionRequest();
            }

        }).check();
    }

    public void initViews() {
        ivHalfLogo = findViewById(R.id.iv_half_logo);
        start = findViewById(R.id.start);
        llAdview = findViewById(R.id.ll_adview);
        llAdData = findViewById(R.id.ll_ad_data);
        rvLoadAds = findViewById(R.id.rv_load_ads);
        llNoConnection = findViewById(R.id.ll_no_connection);
        tvRetryStart = findViewById(R.id.tv_retry_start);
        progressBar = findViewById(R.id.progressBar);

        // The promoted-app grid uses three columns.
        rvLoadAds.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from Wi-Fi settings restarts polling. Removing first keeps only one pending
        // copy of the runnable, and the zero delay runs the first check as soon as the main loop
        // reaches it.
        if (requestCode == REQ_INTERNET) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so back does not finish the activity here; the rating dialog is
        // shown instead.
        RateDialog.ratingDialog(mContext);
    }

    @Override
    protected void onDestroy() {
        // Stops the connectivity poll so it cannot fire after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Fetches the ad JSON on a background thread, hands the raw text to SharedPrefs under the key
     * Ad_data, and parses it with readResponse. The Boolean result tells onPostExecute whether
     * parsing succeeded.
     */
    private class GetAdData extends AsyncTask<String, Void, Boolean> {

        String response;

        @Override
        protected Boolean doInBackground(String... params) {
            String pkgName = getPackageName();
            Log.i("pkgName", "doInBackground: " + pkgName);
            try {
                String url = "http://apps.example/artwork_apps/api/AdvertiseNewApplications/17/" + pkgName;
                // Only spaces in the package-name part are percent-encoded; other characters pass
                // through unchanged.
                url = url.replaceAll(" ", "%20");
                URL link = new URL(url);
                Log.i("URLLLLLL", "doInBackground: " + url);
                response = WebserviceHelper.GET(link);
                Log.i("response", "doInBackground: " + response);
                // The raw body is saved before parsing, so it is stored whether or not
                // readResponse accepts it.
                SharedPrefs.save(mContext, "Ad_data", response);
                return readResponse(response);
            } catch (final Exception e) {
                // Any failure, such as a network error, posts work to the main thread that runs
                // the back handler and finishes this activity. The task then returns false.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                        finish();
                    }
                });
                e.printStackTrace();
            }
            return false;
        }

        protected void onPostExecute(Boolean isResponseSuccess) {
            super.onPostExecute(isResponseSuccess);
            try {
                requestReadWrite();

                pd.dismiss();
                // On success, the grid is filled only if at least one promoted app survived the
                // package filter. An empty list shows the no-connection panel only when the device
                // is offline at that moment.
                if (isResponseSuccess) {
                    if (Share.al_ad_data.size() > 0) {
                        llAdData.setVisibility(View.VISIBLE);
                        llNoConnection.setVisibility(View.GONE);

                        rvLoadAds.setAdapter(new SplashAdAdapter(mContext, Share.al_ad_data));
                    } else {
                        if (!AppHelper.isOnline(mContext)) {
                            showNoInternet();
                        }
                    }
                    // If Share.full_ad is empty and write permission is held, the full-size images
                    // are fetched again.
                    if (Share.full_ad.size() == 0) {
                        if (Permission.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            downlaoadOfflineAds();
                        }
                    }
                } else {
                    // A failed fetch or parse clears APD_FLAG.
                    Share.APD_FLAG = false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            requestReadWrite();
            // The dialog cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it.
            pd = new ProgressDialog(mContext);
            pd.setMessage("Please wait..");
            pd.setCancelable(false);
            pd.show();
        }
    }

    /**
     * Hides the progress bar as well as the data panel; nothing else in this class touches
     * progressBar.
     */
    private void showNoInternet() {
        progressBar.setVisibility(View.GONE);
        llAdData.setVisibility(View.GONE);
        llNoConnection.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the service JSON into the shared lists. It returns true when the body is non-empty
     * and parsing finishes, and false on an empty body or any exception. A status other than "1"
     * still returns true, with the lists cleared and APD_FLAG false. The lists are cleared before
     * parsing, so a failure part-way leaves them holding only the items read so far.
     */
    public boolean readResponse(String response) {
        try {
            // A null response throws here, and the outer catch turns that into false.
            if (!response.equals("")) {

                Share.al_ad_data.clear();
                Share.al_app_center_home_data.clear();
                Share.al_app_center_data.clear();
                list.clear();
                offline_list.clear();

                JSONObject jobj;
                JSONArray job_array;
                JSONArray jobj_arr;
                try {
                    jobj = new JSONObject(response);
                    String status = jobj.getString("status");

                    if (status.equals("1")) {
                        job_array = jobj.getJSONArray("data");
                        String pn = getApplicationContext().getPackageName();
                        for (int i = 0; i < job_array.length(); i++) {
                            JSONObject jobj_news = job_array.getJSONObject(i);

                            // Entries whose package_name equals this app's package are skipped.
                            // For example, a data array of three entries, one of them this
                            // package, gives two items in each of the three lists.
                            if (!pn.equals(jobj_news.getString("package_name"))) {
                                AdModel adModel = new AdModel();
                                adModel.setApp_link(jobj_news.getString("app_link"));
                                adModel.setThumb_image(jobj_news.getString("thumb_image"));
                                adModel.setFull_thumb_image(jobj_news.getString("full_thumb_image"));
                                adModel.setPackage_name(jobj_news.getString("package_name"));
                                adModel.setName(jobj_news.getString("name"));
                                list.add(adModel);
                                offline_list.add(adModel);
                                Share.al_ad_data.add(adModel);
                            }
                        }

                        // Each app_center category carries its own sub_category array. Every key
                        // is read with getString, so one missing key throws and ends the whole
                        // parse with false.
                        jobj_arr = jobj.getJSONArray("app_center");
                        for (int i = 0; i < jobj_arr.length(); i++) {
                            JSONObject jobj_in = jobj_arr.getJSONObject(i);

                            CategoryModel cat = new CategoryModel();
                            cat.setId(jobj_in.getString("id"));
                            cat.setName(jobj_in.getString("name"));
                            cat.setIs_active(jobj_in.getString("is_active"));

                            ArrayList<SubCatModel> al_sub = new ArrayList<>();
                            JSONArray jobj_arr2 = jobj_in.getJSONArray("sub_category");
                            for (int j = 0; j < jobj_arr2.length(); j++) {
                                JSONObject jobj_in2 = jobj_arr2.getJSONObject(j);

                                SubCatModel sub = new SubCatModel();

                                sub.setId(jobj_in2.getString("id"));
                                sub.setApp_id(jobj_in2.getString("app_id"));
                                sub.setPosition(jobj_in2.getString("position"));
                                sub.setName(jobj_in2.getString("name"));
                                sub.setIcon(jobj_in2.getString("icon"));
                                sub.setStar(jobj_in2.getString("star"));
                                sub.setInstalled_range(jobj_in2.getString("installed_range"));
                                sub.setApp_link(jobj_in2.getString("app_link"));
                                sub.setBanner(jobj_in2.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + jobj_in2.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + jobj_in2.getString("icon"));
                                Log.i("BAnner", "onPostExecute: " + jobj_in2.getString("name"));

                                al_sub.add(sub);
                            }
                            cat.setSub_category(al_sub);
                            Share.al_app_center_data.add(cat);
                        }

                        // The home array has the same shape as app_center but fills
                        // Share.al_app_center_home_data instead.
                        jobj_arr = jobj.getJSONArray("home");
                        for (int i = 0; i < jobj_arr.length(); i++) {
                            JSONObject jobj_in = jobj_arr.getJSONObject(i);

                            CategoryModel cat = new CategoryModel();
                            cat.setId(jobj_in.getString("id"));
                            cat.setName(jobj_in.getString("name"));
                            cat.setIs_active(jobj_in.getString("is_active"));

                            ArrayList<SubCatModel> al_sub = new ArrayList<>();
                            JSONArray jobj_arr2 = jobj_in.getJSONArray("sub_category");
                            for (int j = 0; j < jobj_arr2.length(); j++) {
                                JSONObject jobj_in2 = jobj_arr2.getJSONObject(j);

                                SubCatModel sub = new SubCatModel();
                                sub.setId(jobj_in2.getString("id"));
                                sub.setApp_id(jobj_in2.getString("app_id"));
                                sub.setPosition(jobj_in2.getString("position"));
                                sub.setName(jobj_in2.getString("name"));
                                sub.setIcon(jobj_in2.getString("icon"));
                                sub.setStar(jobj_in2.getString("star"));
                                sub.setInstalled_range(jobj_in2.getString("installed_range"));
                                sub.setApp_link(jobj_in2.getString("app_link"));
                                sub.setBanner(jobj_in2.getString("banner"));
                                al_sub.add(sub);
                                Log.i("BAnner", "onPostExecute: " + jobj_in2.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + jobj_in2.getString("icon"));
                                Log.i("BAnner", "onPostExecute: " + jobj_in2.getString("name"));
                            }
                            cat.setSub_category(al_sub);
                            Share.al_app_center_home_data.add(cat);
                        }

                        // Only the first more_apps entry is read. Share.more_apps_data is not
                        // cleared at the top and is replaced only when this array is non-empty, so
                        // an empty array keeps the previous contents.
                        jobj_arr = jobj.getJSONArray("more_apps");
                        if (jobj_arr.length() > 0) {
                            JSONObject jobj_in = jobj_arr.getJSONObject(0);
                            ArrayList<SubCatModel> al_sub = new ArrayList<>();
                            JSONArray jobj_arr2 = jobj_in.getJSONArray("sub_category");
                            for (int j = 0; j < jobj_arr2.length(); j++) {
                                JSONObject jobj_in2 = jobj_arr2.getJSONObject(j);

                                SubCatModel sub = new SubCatModel();
                                sub.setId(jobj_in2.getString("id"));
                                sub.setApp_id(jobj_in2.getString("app_id"));
                                sub.setPosition(jobj_in2.getString("position"));
                                sub.setName(jobj_in2.getString("name"));
                                sub.setIcon(jobj_in2.getString("icon"));
                                sub.setStar(jobj_in2.getString("star"));
                                sub.setInstalled_range(jobj_in2.getString("installed_range"));
                                sub.setApp_link(jobj_in2.getString("app_link"));
                                sub.setBanner(jobj_in2.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + jobj_in2.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + jobj_in2.getString("icon"));
                                Log.i("BAnner", "onPostExecute: " + jobj_in2.getString("name"));
                                al_sub.add(sub);
                            }
                            Share.more_apps_data.clear();
                            Share.more_apps_data.addAll(al_sub);
                        }

                        // native_add is required. Without it the parse fails after the earlier
                        // lists are already filled, and APD_FLAG keeps its previous value.
                        JSONObject jobj_ntv = jobj.getJSONObject("native_add");
                        Log.e("TAG", "arr_nativ_add-----" + jobj_ntv.toString());
                        Share.ntv_img = jobj_ntv.getString("image");
                        Share.ntv_inglink = jobj_ntv.getString("playstore_link");
                        Log.e("TAG", "Image " + Share.ntv_img + " ---0--- " + Share.ntv_inglink);

                        // APD_FLAG becomes true only after every section above has parsed.
                        Share.APD_FLAG = true;
                    } else {
                        Share.APD_FLAG = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts one download for each offline_list entry with a non-empty full_thumb_image, all
     * running at the same time.
     */
    private void downlaoadOfflineAds() {
        try {
            for (int i = 0; i < offline_list.size(); i++) {
                final String link = offline_list.get(i).getFull_thumb_image();
                if (!TextUtils.isEmpty(link)) {
                    // The file is named after the package with dots turned into underscores, plus
                    // .jpg. For example, a.b.c becomes a_b_c.jpg inside AppHelper's full-ads
                    // directory.
                    final String name = TextUtils.concat(offline_list.get(i).getPackage_name().replace(".", "_"), ".jpg").toString();
                    final String filePath = AppHelper.getFullAdsOutputPath(mContext) + File.separator + name;
                    AsyncTask<String, String, Boolean> Bg_task = new DownloadFileFromURL(mContext, false, new DownloadFileFromURL.DownloadListener() {
                        @Override
                        public void onDownload(boolean isDownloadSuccess) {
                            // The success flag is ignored; only the target path is logged.
                            Log.i("doInBackground:", "onDownload: " + filePath);
                        }
                    });
                    // From Honeycomb on, execute runs tasks one after another, so the thread pool
                    // executor is named to run the downloads in parallel. Older versions use
                    // execute.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        Bg_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, link, filePath);
                    } else {
                        Bg_task.execute(link, filePath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
