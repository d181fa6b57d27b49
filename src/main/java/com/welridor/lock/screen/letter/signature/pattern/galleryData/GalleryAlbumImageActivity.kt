/*
 * Shows the images of one album in a three-column grid and passes the result of cropping one of
 * them back to the screen that opened this one. initView reads the album from the intent extras,
 * sets the title and builds the adapter. Tapping a cell starts CropImageActivity with that image
 * as a file URI string under the same key. When the crop screen returns RESULT_OK, its string
 * extra is copied into a new result intent and this activity closes. The gift ad is loaded, and
 * its container shown, only while ads are needed and the network is connected.
 */
package com.welridor.lock.screen.letter.signature.pattern.galleryData

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.example.app.ads.helper.GiftIconHelper
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.galleryData.adapters.AlbumImageAdapter
import com.welridor.lock.screen.letter.signature.pattern.galleryData.model.AlbumDataModel
import com.welridor.lock.screen.letter.signature.pattern.inapp.AdsManager
import com.welridor.lock.screen.letter.signature.pattern.utils.NetworkManager

class GalleryAlbumImageActivity : BaseActivity() {

    private var mActivity: GalleryAlbumImageActivity = this
    private val mTag = GalleryAlbumImageActivity::class.java.simpleName
    private var mAdapter: AlbumImageAdapter? = null
    /**
     * Set in initView from the intent extras, and null if the extra is missing or is not an
     * AlbumDataModel; setAdapter and the click callback both rely on it and its image list being
     * non-null.
     */
    var mAlbum: AlbumDataModel? = null

    private fun loadGiftAd() {
        val giftLottie = findViewById<LottieAnimationView>(R.id.main_la_gift)
        val giftBlastLottie = findViewById<LottieAnimationView>(R.id.main_la_gift_blast)
        GiftIconHelper.loadGiftAd(this, giftLottie, giftBlastLottie)
    }

    private fun setAdapter() {
        // The grid's span count of 3 must match the span count given to the spacing decoration
        // below, or the column spacing comes out uneven.
        val gridLayoutManager = GridLayoutManager(mActivity, 3)
        findViewById<RecyclerView>(R.id.rvGalleryAlbumImage).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.rvGalleryAlbumImage).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rvGalleryAlbumImage).itemAnimator = null
        // The callback receives the tapped adapter position and indexes the same
        // albumImageDataList the adapter was built from, so both stay aligned.
        mAdapter = AlbumImageAdapter(mActivity, mAlbum!!.albumImageDataList!!) { position ->
            Log.e(mTag, "setAdapter: ${mAlbum!!.albumImageDataList!![position].imageURI}")
            startActivityForResult(CropImageActivity::class.java, galleryDataRequestCode) {
                // The path in imageURI is prefixed with the file scheme and sent as a string,
                // under the same key this screen later reads back.
                val imageUri = Uri.parse("file:///${mAlbum!!.albumImageDataList!![position].imageURI}")
                putString("keyGalleryAlbumImageData", imageUri.toString())
            }
        }
        findViewById<RecyclerView>(R.id.rvGalleryAlbumImage).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rvGalleryAlbumImage).addItemDecoration(
            RecyclerViewSpacingItemDecoration(
                3,
                dpToPx(10),
                true
            )
        )
        findViewById<RecyclerView>(R.id.rvGalleryAlbumImage).itemAnimator = DefaultItemAnimator()
    }


    override fun initAds() {
        super.initAds()
        // Both conditions must hold, the same check onResume uses to show or hide the gift
        // container.
        if (AdsManager(this).isNeedToShowAds() && NetworkManager.isInternetConnected(this)) {
            loadGiftAd()
        }
    }
    override fun initView() {
        super.initView()
        mAlbum = intent.extras?.getSerializable("keyGalleryAlbumImageData") as? AlbumDataModel
        findViewById<TextView>(R.id.textView2).text = mAlbum!!.albumName
        setAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code must match the one used when CropImageActivity is started from the grid.
        if (requestCode == galleryDataRequestCode && resultCode == Activity.RESULT_OK) {
            Log.e(
                mTag,
                "onActivityResult: ${data!!.getStringExtra("keyGalleryAlbumImageData")}"
            )
            val resultIntent = Intent()
            // The cropped image string is forwarded unchanged under the same key, so the caller
            // reads it just as the crop screen wrote it.
            resultIntent.putExtra("keyGalleryAlbumImageData", data.getStringExtra("keyGalleryAlbumImageData"))
            setResult(Activity.RESULT_OK, resultIntent)
            // Closes this screen only after setResult, so the caller receives RESULT_OK with the
            // forwarded data.
            onBackPressed()
        }
    }

    override fun onClick(v: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        setContentView(R.layout.activity_gallery_album_image)
    }

    /**
     * Finishes without calling setResult, so unless a result was set earlier the caller gets
     * RESULT_CANCELED.
     */
    fun onBackPressed(view: View){
        finish()
    }

    override fun onResume() {
        super.onResume()
        mAdapter?.updateAlbumClick()
        // Checked on every resume, so the container hides if ads stop being needed or the
        // connection drops while away.
        findViewById<ConstraintLayout>(R.id.cl_gift).visibility = if (AdsManager(this).isNeedToShowAds() && NetworkManager.isInternetConnected(this)) {
            View.VISIBLE

        } else {
            View.GONE

        }
    }

}
