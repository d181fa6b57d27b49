/*
 * Base activity that runs setup hooks every time content is set. Subclasses override the empty
 * hooks they need, and they must implement onClick from View.OnClickListener.
 */
package com.welridor.lock.screen.letter.signature.pattern.galleryData

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

abstract class BaseActivity : FragmentActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * The hooks run after super inflates the layout, so overrides can reach views, always in the
     * order view, ads, action, listener.
     */
    override fun setContentView(layoutResourceID : Int) {
        super.setContentView(layoutResourceID)
        initView()
        initAds()
        initViewAction()
        initViewListener()
    }

    override fun setContentView(view : View){
        super.setContentView(view)
        initView()
        initAds()
        initViewAction()
        initViewListener()
    }

    open fun initView(){}

    open fun initViewAction(){}

    open fun initViewListener(){}

    open fun initAds(){}
}
