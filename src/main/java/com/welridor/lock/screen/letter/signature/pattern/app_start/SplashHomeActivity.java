/*
 * Fetches a JSON list of promoted apps from an ad server and shows it in a three-column grid,
 * falling back to a no-connection panel with a retry that opens Wi-Fi settings. onCreate binds the
 * views, starts one load if online and wires the buttons. GetAdData downloads the response on a
 * background thread and hands it to readResponse, which fills the static lists on Share that
 * onPostExecute then shows. After the user returns from Wi-Fi settings, the runnable polls every
 * two seconds until online and then starts a new load. The start button opens SettingsActivity
 * only once storage and camera permissions are all granted.
 */
package com.welridor.lock.screen.letter.signature.pattern.app_start;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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

import com.welridor.appcenter.adapter.SplashAdAdapter;
import com.welridor.appcenter.model.AdModel;
import com.welridor.appcenter.model.CategoryModel;
import com.welridor.appcenter.model.SubCatModel;
import com.welridor.appcenter.utils.AppHelper;
import com.welridor.appcenter.utils.OnSingleClickListener;
import com.welridor.appcenter.utils.Permission;
import com.welridor.appcenter.utils.Share;
import com.welridor.appcenter.utils.SharedPrefs;
import com.welridor.appcenter.utils.WebserviceHelper;
import com.welridor.lock.screen.letter.signature.pattern.R;
import com.welridor.lock.screen.letter.signature.pattern.activity.SettingsActivity;
import com.welridor.lock.screen.letter.signature.pattern.demo.ExitDialogWithNativeAd;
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
    private Context mContext;
    private ArrayList<AdModel> list = new ArrayList<>();
    private ArrayList<AdModel> offline_list = new ArrayList<>();

    private ImageView ivHalfLogo;
    private Button start;
    private LinearLayout llAdview, llAdData, llNoConnection;
    private RecyclerView rvLoadAds;
    private ProgressDialog pd;
    private TextView tvRetryStart;
    public ProgressDialog dialog;
    private static final int REQ_INTERNET = 101;
    private File[] allFiles;
    private static final int STORAGE_PERMISSION_CODE = 5001;
    private ProgressBar progressBar;
    private static final int CAMERA_PERMISSION_CODE = 5005;
    private Handler handler = new Handler();

    // Polls every 2 seconds until the device is online, then loads the ad data
    private Runnable runnable = new Runnable() {

        // Each offline pass re-posts itself, so the loop only ends once the device is online or
        // onDestroy removes it. Each online pass starts one GetAdData and does not re-post. The
        // loop is started only from onActivityResult, not from onCreate.
        public void run() {

            if (AppHelper.isOnline(mContext) == false) {

                handler.postDelayed(this, 2000);

                llAdData.setVisibility(View.GONE);
                llNoConnection.setVisibility(View.VISIBLE);

            } else {
                llAdData.setVisibility(View.VISIBLE);
                llNoConnection.setVisibility(View.GONE);
                new GetAdData().execute();
            }

        }
    };

    private void initAction() {
        // The request code brings the return from Wi-Fi settings back to onActivityResult, which
        // is what restarts polling.
        tvRetryStart.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                InternetSetting(mContext, REQ_INTERNET);
            }
        });

    }

    /**
     * Checks the connection once: offline only shows the no-connection panel and starts no
     * polling, so nothing loads until the user taps retry.
     */
    private void initData() {
        if (AppHelper.isOnline(mContext)) {
            new GetAdData().execute();
        } else {
            Log.e("TAG", "else :");
            showNoInternet();

        }

    }

    /**
     * Asks for write-storage permission and ignores the result. It is called from onCreate and
     * again in onPreExecute and onPostExecute, so one launch can trigger it several times.
     */
    private void requestReadWrite() {
        Dexter.withActivity((Activity) mContext)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Continuing the token lets the system prompt appear even when a rationale would
                // be due, instead of leaving the request pending.
                permissionToken.continuePermissionRequest();
            }
        }).check();
    }

    private void showNoInternet() {
        // The progress bar is hidden too, so the loading indicator does not stay next to the
        // no-connection panel.
        progressBar.setVisibility(View.GONE);
        llAdData.setVisibility(View.GONE);
        llNoConnection.setVisibility(View.VISIBLE);


    }

    /**
     * Must run after setContentView, or findViewById finds nothing, and before initData, whose
     * offline branch uses these views.
     */
    public void initViews() {
        ivHalfLogo = findViewById(R.id.iv_half_logo);
        start = findViewById(R.id.start);
        llAdview = findViewById(R.id.ll_adview);
        llAdData = findViewById(R.id.ll_ad_data);
        rvLoadAds = findViewById(R.id.rv_load_ads);
        llNoConnection = findViewById(R.id.ll_no_connection);
        tvRetryStart = findViewById(R.id.tv_retry_start);
        progressBar = findViewById(R.id.progressBar);
        // Three columns per row for the ad thumbnails.
        rvLoadAds.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_INTERNET) {
            // Removing pending callbacks first keeps a single polling chain, even if the user
            // opens settings several times. A delay of 0 runs the check as soon as the main loop
            // is free.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back shows the exit dialog instead of closing the activity. The
        // download failure path also calls this method before finishing.
        new ExitDialogWithNativeAd(mContext).show();
    }

    @Override
    protected void onDestroy() {
        // Without this, a pending poll would run after the activity is gone and touch its views or
        // start a download.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flags are set before setContentView so the layout is laid out full screen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_home);
        // mContext must be set before initViews, because the GridLayoutManager there is built with
        // it.
        mContext = this;
        initViews();
        initData();
        initAction();
        requestReadWrite();


        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three permissions must be granted. Only then does the settings screen open,
                // with a full-screen ad shown on top of the launch.
                if (Permission.hasPermission(mContext,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA})) {
                    startActivity(new Intent(mContext, SettingsActivity.class));
                    AppHelper.showFullScreenAd(mContext);
                } else {
                    // onGranted and onDenied do nothing, so after granting the user has to tap
                    // start again to move on.
                    Permission.requestPermission(mContext, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            new Permission.PermissionListener() {
                                @Override
                                public void onGranted() {

                                }

                                @Override
                                public void onPermenantlyDenied() {
                                    // Cases go from broadest to narrowest. For example, with
                                    // camera granted but both storage permissions missing, the
                                    // first test fails and the second shows the storage-only
                                    // message.
                                    if (!Permission.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            && !Permission.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            && !Permission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                                        Permission.showDialog(mContext, "Please allow permission for Storage & Camera.");
                                    } else if (!Permission.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            && !Permission.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        Permission.showDialog(mContext, "Please allow permission for Storage.");
                                    } else if (!Permission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                                        Permission.showDialog(mContext, "Please allow permission for Camera.");
                                    }
                                }

                                @Override
                                public void onDenied() {

                                }
                            });
                }

            }
        });
    }

    /**
     * Runs the download and parsing off the main thread. onPreExecute shows a blocking dialog and
     * onPostExecute updates the grid.
     */
    private class GetAdData extends AsyncTask<String, Void, Boolean> {

        /**
         * Raw response text, kept so it can be saved and then parsed.
         */
        String response;

        @Override
        protected Boolean doInBackground(String... strings) {
            String pkgName = getPackageName();
            Log.i("pkgName", "doInBackground: " + pkgName);
            try {

                // The app's own package name is part of the path, so the server can answer per
                // app.
                String url = "http://adserver.example/artwork_apps/api/AdvertiseNewApplications/" + 17 + "/" + pkgName;
                // Only spaces are encoded. Other unsafe characters are passed through as they are.
                url = url.replaceAll(" ", "%20");

                URL link = new URL(url);
                Log.i("URLLLLLL", "doInBackground: " + url);
                response = WebserviceHelper.GET(link);
                Log.i("response", "doInBackground: " + response);

                // The raw text is stored before parsing, so a response that later fails to parse
                // is still saved under "Ad_data".
                SharedPrefs.save(mContext, "Ad_data", response);
                return readResponse(response);
            } catch (Exception e) {
                // The catch runs on the background thread, and the exit dialog and finish must run
                // on the UI thread. Any network or URL error therefore shows the exit dialog and
                // closes the screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                        finish();
                    }
                });
                e.printStackTrace();
                return false;
            }

        }

        @Override
        protected void onPostExecute(Boolean isResponseSuccess) {
            super.onPostExecute(isResponseSuccess);
            try {
                requestReadWrite();
                // pd is always set in onPreExecute, which runs before this, so dismiss does not
                // see null here.
                pd.dismiss();
                // A successful parse with no ads only shows the no-connection panel if the device
                // is now offline. If it is online, the views are left as they are.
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
                } else {
                    // A failed request or parse clears the flag, including when readResponse threw
                    // before it could set the flag itself.
                    Share.APD_FLAG = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            requestReadWrite();
            pd = new ProgressDialog(mContext);
            pd.setMessage("Please wait..");
            // Not cancelable, so the user cannot leave the dialog until onPostExecute dismisses
            // it.
            pd.setCancelable(false);
            pd.show();
        }
    }

    /**
     * The context must be an Activity, since the cast is unchecked. Any other context throws
     * ClassCastException.
     */
    public static void InternetSetting(Context baseContext, int reqCode) {
        ((Activity) baseContext).startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), reqCode);

    }

    // Parses the ad server response into the shared ad and app center lists
    public boolean readResponse(String result) {
        // Returns false for an empty string, a null result (its NullPointerException is caught
        // outside) or any JSON error. Any status other than "1" still returns true, but leaves the
        // lists empty and sets APD_FLAG false.
        JSONObject json_data = null;
        try {
            // An empty response returns before the clear, so the lists keep data from an earlier
            // load.
            if (result.equals("")) {
                return false;
            } else {
                // These three lists are emptied before parsing, so a parse that fails partway
                // leaves them only partly filled. more_apps_data is cleared later, and only when
                // "more_apps" has entries.
                Share.al_ad_data.clear();
                Share.al_app_center_home_data.clear();
                Share.al_app_center_data.clear();

                try {
                    json_data = new JSONObject(result);
                    Boolean flag;

                    // getString throws if "status" is missing, and the inner catch turns that into
                    // false.
                    String status = json_data.getString("status");
                    if (status.equals("1")) {
                        JSONArray ADs_array = json_data.getJSONArray("data");

                        for (int i = 0; i < ADs_array.length(); i++) {
                            JSONObject json_ads = ADs_array.getJSONObject(i);

                            // Entries for this app's own package are skipped. For example, a
                            // "data" array of three ads where one names this app adds two models.
                            if (!getApplicationContext().getPackageName().equals(json_ads.getString("package_name"))) {
                                AdModel adModel = new AdModel();
                                adModel.setApp_link(json_ads.getString("app_link"));
                                adModel.setThumb_image(json_ads.getString("thumb_image"));
                                adModel.setFull_thumb_image(json_ads.getString("full_thumb_image"));
                                adModel.setPackage_name(json_ads.getString("package_name"));
                                adModel.setName(json_ads.getString("name"));

                                // The same model object goes into three lists. list and
                                // offline_list are never cleared here, so repeated loads add to
                                // them again.
                                list.add(adModel);
                                offline_list.add(adModel);
                                Share.al_ad_data.add(adModel);
                            }
                        }
                        // Every category and sub-category key is read with getString or
                        // getJSONArray, so one missing field fails the whole parse.
                        JSONArray App_center_arr = json_data.getJSONArray("app_center");

                        for (int i = 0; i < App_center_arr.length(); i++) {
                            JSONObject ject = App_center_arr.getJSONObject(i);
                            CategoryModel categoryModel = new CategoryModel();
                            categoryModel.setId(ject.getString("id"));
                            categoryModel.setName(ject.getString("name"));
                            categoryModel.setIs_active(ject.getString("is_active"));

                            ArrayList<SubCatModel> subCatModelArrayList = new ArrayList<>();

                            JSONArray sub_cat_arr = ject.getJSONArray("sub_category");
                            for (int j = 0; j < sub_cat_arr.length(); j++) {
                                JSONObject jsonObject = sub_cat_arr.getJSONObject(j);
                                SubCatModel subCatModel = new SubCatModel();

                                subCatModel.setId(jsonObject.getString("id"));
                                subCatModel.setApp_id(jsonObject.getString("app_id"));
                                subCatModel.setPosition(jsonObject.getString("position"));
                                subCatModel.setName(jsonObject.getString("name"));
                                subCatModel.setIcon(jsonObject.getString("icon"));
                                subCatModel.setStar(jsonObject.getString("star"));
                                subCatModel.setInstalled_range(jsonObject.getString("installed_range"));
                                subCatModel.setApp_link(jsonObject.getString("app_link"));
                                subCatModel.setBanner(jsonObject.getString("banner"));

                                Log.i("BAnner", "onPostExecute: " + jsonObject.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + jsonObject.getString("icon"));
                                Log.i("BAnner", "onPostExecute: " + jsonObject.getString("name"));
                                subCatModelArrayList.add(subCatModel);

                            }
                            categoryModel.setSub_category(subCatModelArrayList);
                            Share.al_app_center_data.add(categoryModel);

                        }

                        // The "home" section has the same layout as "app_center" and is parsed the
                        // same way into the home list.
                        JSONArray App_center_home_arr = json_data.getJSONArray("home");
                        for (int i = 0; i < App_center_home_arr.length(); i++) {
                            JSONObject ject = App_center_home_arr.getJSONObject(i);
                            CategoryModel categoryModel1 = new CategoryModel();
                            categoryModel1.setId(ject.getString("id"));
                            categoryModel1.setName(ject.getString("name"));
                            categoryModel1.setIs_active(ject.getString("is_active"));

                            ArrayList<SubCatModel> subCatModelArrayList1 = new ArrayList<>();

                            JSONArray sub_cat_arr = ject.getJSONArray("sub_category");
                            for (int j = 0; j < sub_cat_arr.length(); j++) {
                                JSONObject jsonObject = sub_cat_arr.getJSONObject(j);
                                SubCatModel subCatModel = new SubCatModel();

                                subCatModel.setId(jsonObject.getString("id"));
                                subCatModel.setApp_id(jsonObject.getString("app_id"));
                                subCatModel.setPosition(jsonObject.getString("position"));
                                subCatModel.setName(jsonObject.getString("name"));
                                subCatModel.setIcon(jsonObject.getString("icon"));
                                subCatModel.setStar(jsonObject.getString("star"));
                                subCatModel.setInstalled_range(jsonObject.getString("installed_range"));
                                subCatModel.setApp_link(jsonObject.getString("app_link"));
                                subCatModel.setBanner(jsonObject.getString("banner"));
                                subCatModelArrayList1.add(subCatModel);

                                Log.i("BAnner", "onPostExecute: " + jsonObject.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + jsonObject.getString("icon"));
                                Log.i("BAnner", "onPostExecute: " + jsonObject.getString("name"));
                            }
                            categoryModel1.setSub_category(subCatModelArrayList1);
                            Share.al_app_center_home_data.add(categoryModel1);

                        }

                        JSONArray More_apps = json_data.getJSONArray("more_apps");
                        // Only the first entry of "more_apps" is read. When the array is empty,
                        // more_apps_data keeps its earlier contents.
                        if (More_apps.length() > 0) {
                            JSONObject jsonObject1 = More_apps.getJSONObject(0);
                            ArrayList<SubCatModel> subCatModelArrayList = new ArrayList<>();
                            JSONArray sub_cat_arr = jsonObject1.getJSONArray("sub_category");
                            for (int i = 0; i < sub_cat_arr.length(); i++) {
                                JSONObject ject = sub_cat_arr.getJSONObject(i);
                                SubCatModel subCatModel = new SubCatModel();
                                subCatModel.setId(ject.getString("id"));
                                subCatModel.setApp_id(ject.getString("app_id"));
                                subCatModel.setPosition(ject.getString("position"));
                                subCatModel.setName(ject.getString("name"));
                                subCatModel.setIcon(ject.getString("icon"));
                                subCatModel.setStar(ject.getString("star"));
                                subCatModel.setInstalled_range(ject.getString("installed_range"));
                                subCatModel.setApp_link(ject.getString("app_link"));
                                subCatModel.setBanner(ject.getString("banner"));

                                Log.i("BAnner", "onPostExecute: " + ject.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + ject.getString("icon"));
                                Log.i("BAnner", "onPostExecute: " + ject.getString("name"));

                                subCatModelArrayList.add(subCatModel);
                            }
                            Share.more_apps_data.clear();
                            Share.more_apps_data.addAll(subCatModelArrayList);
                        }

                        // "native_add" must be an object with "image" and "playstore_link".
                        // Without it, the parse fails even though the ad lists are already filled.
                        JSONObject arr_nativ_add = json_data.getJSONObject("native_add");
                        Log.e("TAG", "arr_nativ_add-----" + arr_nativ_add.toString());

                        Share.ntv_img = arr_nativ_add.getString("image");
                        Share.ntv_inglink = arr_nativ_add.getString("playstore_link");
                        Log.e("TAG", "Image " + Share.ntv_img + " ---0--- " + Share.ntv_inglink);

                        // Set true only after every section parsed. It is written to
                        // Share.APD_FLAG below only when parsing got this far.
                        flag = true;
                    } else {
                        flag = false;
                    }

                    Share.APD_FLAG = flag;

                } catch (Exception e) {
                    // The outer catch is only reached for errors outside this block, such as a
                    // null result, which makes result.equals throw.
                    e.printStackTrace();
                    return false;
                }

            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

}
