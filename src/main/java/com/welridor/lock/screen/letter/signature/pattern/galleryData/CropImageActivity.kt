/*
 * Lets the user crop an image passed in by URI and returns the path of a PNG of the crop. onCreate
 * sets the layout, and through BaseActivity that loads the bitmap with Glide into the crop view,
 * preloads an interstitial ad when AdsManager and NetworkManager allow it, and wires the buttons.
 * The share button writes the cropped bitmap on an IO coroutine to a fixed file. After a 2-second
 * delay on the main thread, returnCroppedImage may show an ad before callBack sets RESULT_OK with
 * the path and finishes. mSelectedCropImagePath carries the path from the background write to the
 * result.
 */
package com.welridor.lock.screen.letter.signature.pattern.galleryData

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.app.ads.helper.InterstitialAdHelper
import com.example.app.ads.helper.InterstitialAdHelper.isShowInterstitialAd
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.inapp.AdsManager
import com.welridor.lock.screen.letter.signature.pattern.utils.NetworkManager
import com.isseiaoki.simplecropview.CropImageView

import kotlinx.android.synthetic.main.activity_crop_image.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropImageActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setContentView, so the hooks called from inside setContentView
     * can dereference it with !!.
     */
    private var mActivity: CropImageActivity? = null
    private lateinit var mImageUri : Uri
    private var mIsActivityPause : Boolean = false
    /**
     * Stays null until the crop is written; returnCroppedImage does nothing while it is null, and
     * callBack sends it back as the result extra.
     */
    private var mSelectedCropImagePath : String? = null
    val mTag = CropImageActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because initView and initAds use mActivity!! and run
        // inside that call.
        mActivity = this
        setContentView(R.layout.activity_crop_image)
    }

    override fun initView() {
        super.initView()
        // The extra must be present, since a missing key throws on !!. When the URI text is empty,
        // no load starts and the crop view stays empty.
        mImageUri = Uri.parse(intent.extras?.getString("keyGalleryAlbumImageData")!!)
        Log.e(mTag, "initView: "+mImageUri)
        if(mImageUri.toString() != ""){
            showProgressDialog()
            // Caching is off both on disk and in memory, so a fresh bitmap is decoded for a 1000
            // by 1000 target size each time. A failed load closes the activity.
            Glide.with(mActivity!!).asBitmap().load(mImageUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(1000,1000)
                .skipMemoryCache(true)
                .into(object : SimpleTarget<Bitmap>(){
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        cropImageView.setImageBitmap(resource)
                        // Locks the crop frame to a 9:16 width-to-height ratio, so the returned
                        // image is always portrait-shaped.
                        cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16)
                        cleanGC()
                        hideProgressDialog()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        hideProgressDialog()
                        finish()
                    }
                })
        }
    }

    override fun initViewListener() {
        super.initViewListener()
        ivBack.setOnClickListener(this)
        ivShareApp.setOnClickListener(this)
        ivRotateLeft.setOnClickListener(this)
        ivRotateRight.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.ivBack -> finish()
            R.id.ivShareApp -> {
                // Shows the spinner before the background work, so it covers both the PNG write
                // and the 2-second wait.
                if(!llProgress.isVisible){
                    llProgress.visibility = View.VISIBLE
                }
                // PNG encoding at quality 100 runs on the IO dispatcher, off the UI thread. This
                // scope is not tied to the activity, so the write carries on even if the activity
                // closes.
                CoroutineScope(Dispatchers.IO).launch {
                    cleanGC()
                    // The same file path is reused for every crop. A null from
                    // getTempStickerImage, when the folder can't be created, throws here.
                    val cropBitmapFile = FileUtil.getTempStickerImage(mActivity!!)!!
                    cropBitmapFile.writeBitmap(
                        cropImageView.croppedBitmap,
                        Bitmap.CompressFormat.PNG,
                        100)
                    Log.e(mTag, "onCropImageComplete: 2-> "+cropBitmapFile.path )
                    mSelectedCropImagePath = cropBitmapFile.path

                    withContext(Dispatchers.Main){
                        // Handler() takes the main looper because this runs inside
                        // withContext(Dispatchers.Main). The isFinishing check stops a result from
                        // being set after the user has left.
                        Handler().postDelayed({
                            Log.e(mTag, "onClick: Crop Done Else" )
                            if (!isFinishing) returnCroppedImage()
                        }, 2000)
                    }
                }
            }
            R.id.ivRotateLeft -> {
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D)
            }

            R.id.ivRotateRight -> {
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
            }
        }
    }

    /**
     * An interstitial is shown only when AdsManager requires ads and the network is up, with
     * callBack passed as its completion lambda. On every other path callBack runs at once.
     */
    private fun returnCroppedImage(){
        if(mSelectedCropImagePath != null){
            hideProgressDialog()

            if(AdsManager(this).isNeedToShowAds()){
                if (NetworkManager.isInternetConnected(this)) {
                    mActivity!!.isShowInterstitialAd {
                        callBack()
                    }
                } else {
                    callBack()
                }
            }
            else
            {
                callBack()
            }
        }
    }

    /**
     * Preloads the ad under the same two checks that returnCroppedImage makes before showing one.
     */
    override fun initAds() {
        super.initAds()
        if(AdsManager(this).isNeedToShowAds()){
            if (NetworkManager.isInternetConnected(this)) {
                InterstitialAdHelper.loadInterstitialAd(mActivity!!)
            }
        }
    }

    /**
     * Returns the file path under the same extra key the source URI arrived with, so callers use
     * one key in both directions.
     */
    private fun callBack(){
        val resultIntent = Intent()
        resultIntent.putExtra("keyGalleryAlbumImageData", mSelectedCropImagePath)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        mIsActivityPause = false
    }

    override fun onPause() {
        super.onPause()
        mIsActivityPause = true
    }
}
