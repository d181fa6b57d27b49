/*
 * Routes the two security rows to their editing screens. Neither launch waits for a result, so
 * this screen never reads back what the opened screen saves. The back icon and both rows share
 * this activity as their click listener, which is wired after the base class has set the content
 * view.
 */
package com.welridor.lock.screen.letter.signature.pattern.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.base.BaseBindingActivity
import com.welridor.lock.screen.letter.signature.pattern.databinding.ActivitySecureBinding

/**
 * The Settings security row: change the lock gesture (GestureLockActivity in create mode) or the
 * recovery PIN (PINActivity).
 */
class SecureActivity : BaseBindingActivity<ActivitySecureBinding>() {

    override fun setBinding(): ActivitySecureBinding = ActivitySecureBinding.inflate(layoutInflater)

    override fun getActivityContext(): AppCompatActivity = this

    override fun initViewListener() {
        mBinding.ivBack.setOnClickListener(this)
        mBinding.llChangeGesture.setOnClickListener(this)
        mBinding.llChangePin.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.ll_change_gesture -> {
                val intent = Intent(this, GestureLockActivity::class.java)
                // Per the class note, this string pair puts GestureLockActivity into its create
                // mode. Because both key and value are plain strings, a misspelling in either
                // would not be caught by the compiler.
                intent.putExtra("fromWhere", "ConfigurationActivity")
                startActivity(intent)
            }
            R.id.ll_change_pin -> startActivity(Intent(this, PINActivity::class.java))
        }
    }
}
