/*
 * Holds one public string constant, "native_ads", for other code.
 */
package com.welridor.lock.screen.letter.signature.pattern.inapp;

import org.jetbrains.annotations.NotNull;

public final class AdsManagerKt {
    @NotNull
    public static final String KEY_NATIVE = "native_ads";
}
