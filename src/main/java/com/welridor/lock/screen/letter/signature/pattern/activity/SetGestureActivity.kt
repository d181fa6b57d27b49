/*
 * Lists every launcher app in a RecyclerView and, when a row's gesture icon is tapped, opens
 * GestureLockActivity in APP mode for that package. onCreate inflates the binding, initView caches
 * the list and wires the back button, and initAction starts LoadApps, which queries the
 * PackageManager off the main thread and builds the adapter when it finishes. A tap goes from
 * onGestureListItemClick, sometimes through an interstitial callback, to next, which starts
 * GestureLockActivity for a result. A RESULT_OK refreshes the list. The same ads-needed-and-online
 * check gates the gift ad, the gift icon's visibility and the interstitial.
 */
package com.welridor.lock.screen.letter.signature.pattern.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.app.ads.helper.GiftIconHelper
import com.example.app.ads.helper.InterstitialAdHelper
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.adapter.SetGestureAdapter
import com.welridor.lock.screen.letter.signature.pattern.common.StatsUtils
import com.welridor.lock.screen.letter.signature.pattern.databinding.ActivitySetGestureBinding
import com.welridor.lock.screen.letter.signature.pattern.inapp.AdsManager
import com.welridor.lock.screen.letter.signature.pattern.model.AppList
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils
import com.welridor.lock.screen.letter.signature.pattern.utils.NetworkManager

class SetGestureActivity : AppCompatActivity(), View.OnClickListener, SetGestureAdapter.GestureItemClick {
    /**
     * Assigned first thing in onCreate; initView, onResume and the gift ad all read it, so none of
     * them may run before onCreate.
     */
    lateinit var mBinding: ActivitySetGestureBinding
    private var adapter: SetGestureAdapter? = null
    /**
     * Null until the first load finishes; doInBackground replaces it with a new list rather than
     * filling the existing one.
     */
    private var installedApps: MutableList<AppList>? = null
    private var rcvSetGesture: RecyclerView? = null
    /**
     * Overwritten with the image view passed on each list tap.
     */
    private var clickedImageView: ImageView? = null
    /**
     * Resolves to "SetGestureActivity" and is used as the log tag.
     */
    val TAG = SetGestureActivity::class.java.simpleName

    private fun initAction() {
        // Null on the first call, so clearing only touches a list left from an earlier load.
        if (installedApps != null) {
            installedApps!!.clear()
        }
        // Every call starts a fresh background load; onCreate calls this, so a recreated activity
        // reloads the app list.
        LoadApps().execute()
    }

    private fun initView() {
        // Cached so onPostExecute can attach the layout manager and adapter once loading ends.
        rcvSetGesture = mBinding.rcvSetGesture
        mBinding.ivBack.setOnClickListener(this)

    }

    /**
     * Called only from onCreate, and only when ads are needed and the device is online.
     */
    private fun loadGiftAd() {
        GiftIconHelper.loadGiftAd(
            this@SetGestureActivity,
            mBinding.includeGiftIcon.mainLaGift,
            mBinding.includeGiftIcon.mainLaGiftBlast,
        )
    }

    /**
     * Inner, so the task can reach installedApps, rcvSetGesture and the activity as a context.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class LoadApps : AsyncTask<Void?, Void?, Void?>() {
        private var pd: ProgressDialog? = null
        override fun onPreExecute() {
            super.onPreExecute()
            // Created by StatsUtils; onPostExecute dismisses it only if it is showing.
            pd = StatsUtils.createProgressDialog(this@SetGestureActivity)
        }

        override fun doInBackground(vararg params: Void?): Void? {
            // Runs off the main thread because loading every label and icon from the
            // PackageManager can take time.
            installedApps = getLauncherApps().toMutableList()
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            if (pd != null) {
                if (pd!!.isShowing) {
                    pd!!.dismiss()
                }
            }
            // The adapter exists only after loading finishes. Until then it is null; a result that
            // comes before (the screen was recreated) is shown by this load.
            adapter = SetGestureAdapter(
                this@SetGestureActivity,
                installedApps!!, this@SetGestureActivity
            )
            // Vertical and not reversed, so rows appear in the order queryIntentActivities
            // returned them.
            rcvSetGesture!!.layoutManager = LinearLayoutManager(this@SetGestureActivity, LinearLayoutManager.VERTICAL, false)
            rcvSetGesture!!.adapter = adapter
        }

    }

    // Collects label, icon and package name of every launcher activity.
    private fun getLauncherApps(): List<AppList> {
        val launcherApps: MutableList<AppList> =
            ArrayList<AppList>()
        // ACTION_MAIN plus CATEGORY_LAUNCHER matches launcher entry points, and each match becomes
        // one AppList, so a package with two launcher activities appears twice.
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val pkgAppsList = packageManager.queryIntentActivities(mainIntent, 0)
        Log.e(TAG, "getLauncherApps: pkgAppsList:" + pkgAppsList.size)
        for (ri in pkgAppsList) {
            val appName = ri.activityInfo.loadLabel(packageManager).toString()
            val icon = ri.activityInfo.loadIcon(packageManager)
            val appPackageName = ri.activityInfo.packageName
            launcherApps.add(
                AppList(
                    appName,
                    icon,
                    appPackageName
                )
            )
        }
        return launcherApps
    }

    /**
     * Sets the "SetNewGesture" flag before launching, then passes the package, the APP mode, the
     * source, the row position and the name under the extra keys GestureLockActivity is given.
     */
    fun next(position: Int, appName: String?, appPackageName: String?) {
        Log.e(TAG, "next: position:$position & appName:$appName & appPackageName:$appPackageName")
        SettingsUtils.putBoolean("SetNewGesture", true)
        val intent = Intent(this@SetGestureActivity, GestureLockActivity::class.java)
        intent.putExtra("PackageName", appPackageName)
        intent.putExtra("MODE", "APP")
        intent.putExtra("fromWhere", "SetGesture")
        intent.putExtra("ItemPosition", position)
        intent.putExtra("AppName", appName)
        // The result comes back to onActivityResult under REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE)
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for this request refreshes; a cancelled result leaves the list as it
        // was.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Log.e("onActivityResult", "onActivityResult: ")
            // Rebinds every row; nothing happens if the adapter has not been built yet.
            adapter?.notifyDataSetChanged()
        }
    }

    @Override
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    @Override
    override fun onClick(view: View) {
        if (view.id == R.id.iv_back) {
            onBackPressed()
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate; this works because inflation needs only layoutInflater.
        mBinding = ActivitySetGestureBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        initAction()

        if (AdsManager(this).isNeedToShowAds() && NetworkManager.isInternetConnected(this)) {
            loadGiftAd()
        }
    }

    @Override
    override fun onGestureListItemClick(
        position: Int,
        view: View?,
        appPackageName: String?,
        appName: String?,
        imageView: ImageView?
    ) {
        clickedImageView = imageView
        // The view must not be null; a tap on any view other than ivGesture is ignored.
        if (view!!.id == R.id.ivGesture) {
            if (AdsManager(this).isNeedToShowAds() && NetworkManager.isInternetConnected(this)) {
                // When ads apply, next runs from the callback passed to isShowInterstitialAd
                // instead of being called directly.
                with(InterstitialAdHelper){isShowInterstitialAd(false) {
                    next(position, appName, appPackageName)
                }}
            } else {
                next(position, appName, appPackageName)
            }
        }
    }

    @Override
    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the gift icon hides if the device went offline or ads
        // stopped being needed while the screen was away.
        if (AdsManager(this).isNeedToShowAds() && NetworkManager.isInternetConnected(this)) {
            mBinding.includeGiftIcon.clGift.visibility = View.VISIBLE
        } else {
            mBinding.includeGiftIcon.clGift.visibility = View.GONE
        }
    }

    companion object {
        /**
         * 100 links the request made in next to the check in onActivityResult.
         */
        private const val REQUEST_CODE = 100
    }
}
