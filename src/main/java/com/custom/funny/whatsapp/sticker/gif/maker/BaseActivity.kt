package com.custom.funny.whatsapp.sticker.gif.maker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * Base activity class for creating activity.Include all the
 * common used methods and which used to create activity
 * commonly.
 *
 */

abstract class BaseActivity : FragmentActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open fun initAds() {

    }

    open fun initView() {

    }

    open fun initViewListener() {

    }

    open fun initViewAction() {

    }

    /**
     * Each setContentView overload runs the hooks in this order, so views are bound before ads,
     * actions and listeners use them. Subclasses should not call the hooks themselves.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initView()
        initAds()
        initViewAction()
        initViewListener()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        initView()
        initAds()
        initViewAction()
        initViewListener()
    }
}
