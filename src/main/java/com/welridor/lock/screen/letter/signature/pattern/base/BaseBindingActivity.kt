package com.welridor.lock.screen.letter.signature.pattern.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base for binding screens: onCreate sets the binding's root as the content, then runs
 * initView() and initViewListener(). initViewAction() is left to the screen to call.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(), View.OnClickListener {

    lateinit var mBinding: VB
    lateinit var mActivity: AppCompatActivity
    val TAG: String = javaClass.simpleName

    abstract fun setBinding(): VB

    abstract fun getActivityContext(): AppCompatActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = getActivityContext()
        mBinding = setBinding()
        setContentView(mBinding.root)
        initView()
        initViewListener()
    }

    open fun initView() {}

    open fun initViewAction() {}

    open fun initViewListener() {}

    override fun onClick(v: View) {}
}
