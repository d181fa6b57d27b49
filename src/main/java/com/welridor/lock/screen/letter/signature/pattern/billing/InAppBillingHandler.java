package com.welridor.lock.screen.letter.signature.pattern.billing;

import android.content.Intent;

public class InAppBillingHandler {

    /**
     * The explicit intent that binds the Play Store's in-app billing service (API 3).
     */
    public static Intent getBindServiceIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        return intent;
    }
}
