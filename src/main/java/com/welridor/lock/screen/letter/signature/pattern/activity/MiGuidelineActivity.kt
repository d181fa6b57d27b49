/*
 * Shows a swipeable guide built from five drawable images in a ViewPager, with a row of dot
 * indicators and an optional gift-ad icon. onCreate binds the views, then initViewAction loads the
 * items, sets the adapter, registers the page listener and builds the dots. The dots array is
 * created in setUiPageViewController and later recoloured by the page listener. The gift ad is
 * loaded once in onCreate, while the icon's visibility is re-checked in every onResume. Both
 * depend on AdsManager.isNeedToShowAds and on internet connectivity.
 */
package com.welridor.lock.screen.letter.signature.pattern.activity

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.example.app.ads.helper.GiftIconHelper
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.adapter.MiGuideLineAdapter
import com.welridor.lock.screen.letter.signature.pattern.databinding.ActivityOnBoardingBinding
import com.welridor.lock.screen.letter.signature.pattern.inapp.AdsManager
import com.welridor.lock.screen.letter.signature.pattern.model.OnBoardItem
import com.welridor.lock.screen.letter.signature.pattern.utils.NetworkManager

class MiGuidelineActivity : AppCompatActivity(), OnClickListener  {

    private lateinit var dots: Array<ImageView>
    /**
     * Set from mAdapter.count in setUiPageViewController; the page listener loops up to this
     * value.
     */
    private var dotsCount = 0
    private lateinit var mAdapter: MiGuideLineAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var pager_indicator: LinearLayout
    private lateinit var imageView: ImageView
    /**
     * loadData appends to this list; initViewAction calls loadData once, before the adapter is
     * built.
     */
    var onBoardItems: ArrayList<OnBoardItem> = ArrayList()

    /**
     * Order matters: the items must exist before the adapter is created, and
     * setUiPageViewController reads the adapter's count, so it runs last.
     */
    private fun initViewAction() {
        loadData()
        mAdapter = MiGuideLineAdapter(this, onBoardItems)
        viewPager.adapter = mAdapter
        viewPager.currentItem = 0
        viewPager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            // Resets every dot and then highlights the selected one; selecting page 2 leaves dots
            // 0, 1, 3 and 4 unselected.
            override fun onPageSelected(position: Int) {
                for (i in 0 until dotsCount) {
                    dots[i].setImageDrawable((ContextCompat.getDrawable(this@MiGuidelineActivity, R.drawable.non_selected_item_dot)))
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(this@MiGuidelineActivity, R.drawable.selected_item_dot))

            }
        })
        setUiPageViewController()
    }

    private fun initViewListener() {
        imageView.setOnClickListener(this)
    }

    private fun initViews() {
        viewPager = mBinding.pagerIntroduction
        pager_indicator = mBinding.viewPagerCountDots
        imageView = mBinding.mIVback
    }

    lateinit var mBinding: ActivityOnBoardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        initViews()
        initViewAction()
        initViewListener()

        val adsManager = AdsManager(this@MiGuidelineActivity)
        val isNetworkAvailable = NetworkManager.isInternetConnected(this@MiGuidelineActivity)
        // The value named isPurchased holds the result of isNeedToShowAds; the ad loads only when
        // that is true and the network is available.
        val isPurchased = adsManager.isNeedToShowAds()

        if (isPurchased && isNetworkAvailable) {
            loadGiftAd()
        }
    }

    private fun loadGiftAd() {

        GiftIconHelper.loadGiftAd(
            this@MiGuidelineActivity,
            mBinding.includeGiftIcon.mainLaGift,
            mBinding.includeGiftIcon.mainLaGiftBlast
        )
    }

    private fun setUiPageViewController() {
        // The number of dots follows whatever mAdapter.count returns, so the indicator matches the
        // pager's page count.
        dotsCount = mAdapter.count
        dots = Array(dotsCount) { ImageView(this) }
        for (i in 0 until dotsCount) {
            dots[i].setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.non_selected_item_dot
                )
            )
            val params =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // These margins are raw pixels, not dp.
            params.setMargins(6, 0, 6, 0)
            pager_indicator.addView(dots[i], params)
        }
        // Highlights the first dot to match currentItem 0 set in initViewAction; this requires at
        // least one page.
        dots[0].setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.selected_item_dot
            )
        )
    }

    fun loadData() {
        val on_boarding_images = intArrayOf(
            R.drawable.security_screen,
            R.drawable.boost_speed,
            R.drawable.setting,
            R.drawable.lock_apps,
            R.drawable.gesture_lock
        )
        // Adds one OnBoardItem per drawable, in array order.
        for (image in on_boarding_images) {
            val onBoardItem = OnBoardItem()
            onBoardItem.setImageID(image)
            onBoardItems.add(onBoardItem)
        }
    }


    override fun onClick(v: View) {

        when (v.id) {
            R.id.mIVback -> {
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val adsManager = AdsManager(this@MiGuidelineActivity)
        val isNetworkAvailable = NetworkManager.isInternetConnected(this@MiGuidelineActivity)
        val isPurchased = adsManager.isNeedToShowAds()


        // Re-evaluated on each resume, so the icon hides if connectivity is lost or ads are no
        // longer needed, even after an ad loaded in onCreate.
        mBinding.includeGiftIcon.clGift.visibility =
            if (isPurchased && isNetworkAvailable) View.VISIBLE else View.GONE

    }
}
