package com.welridor.lock.screen.letter.signature.pattern.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.welridor.lock.screen.letter.signature.pattern.R
import com.welridor.lock.screen.letter.signature.pattern.base.BaseBindingActivity
import com.welridor.lock.screen.letter.signature.pattern.databinding.LayoutPasscodelockBinding
import com.welridor.lock.screen.letter.signature.pattern.other.SettingsUtils
import com.example.jdrodi.utilities.toast

/**
 * Sets the recovery PIN: the user types six digits, then the same six again. A mismatch starts
 * over; a match is saved through SettingsUtils and the screen returns RESULT_OK.
 */
class PINActivity : BaseBindingActivity<LayoutPasscodelockBinding>() {

    // The PIN typed first, waiting for its confirmation; null while the first entry is typed.
    private var firstPin: String? = null

    override fun setBinding(): LayoutPasscodelockBinding =
        LayoutPasscodelockBinding.inflate(layoutInflater)

    override fun getActivityContext(): AppCompatActivity = this

    override fun initView() {
        mBinding.passcodeLockTitle.setText(R.string.pin_enter)
    }

    override fun initViewListener() {
        mBinding.passcodeBtnBack.setOnClickListener(this)
        mBinding.passcodeLayout.onPinEntered = { pin -> onPinEntered(pin) }
    }

    private fun onPinEntered(pin: String) {
        mBinding.passcodeLayout.reset()
        val first = firstPin
        if (first == null) {
            firstPin = pin
            mBinding.passcodeLockTitle.setText(R.string.pin_confirm)
        } else if (first == pin) {
            SettingsUtils.setRecoveryPasscode(pin)
            toast(getString(R.string.pin_saved))
            setResult(RESULT_OK)
            finish()
        } else {
            firstPin = null
            mBinding.passcodeLockTitle.setText(R.string.pin_mismatch)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.passcode_btn_back) {
            onBackPressed()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }
}
