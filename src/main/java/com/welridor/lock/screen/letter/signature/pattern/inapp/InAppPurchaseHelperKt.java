/*
 * Holds one private string constant, visible only inside this class.
 */
package com.welridor.lock.screen.letter.signature.pattern.inapp;

import org.jetbrains.annotations.NotNull;

public final class InAppPurchaseHelperKt {
    @NotNull
    private static final String TAG = "InAppPurchaseHelper";
}
