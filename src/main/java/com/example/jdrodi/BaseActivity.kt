package com.example.jdrodi

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Base activity: once the content view is set, initViews, initData, initActions and initAds run
 * in that order. Clicks closer together than mMinDuration are meant to be ignored by onClick.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var mContext: Activity
    var mLastClickTime: Long = 0
    var mMinDuration = 1000

    abstract fun getContext(): Activity

    abstract fun initViews()

    abstract fun initData()

    abstract fun initActions()

    open fun initAds() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = getContext()
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        runHooks()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        runHooks()
    }

    private fun runHooks() {
        initViews()
        initData()
        initActions()
        initAds()
    }
}
