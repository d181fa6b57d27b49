/*
 * Callback with two outcomes: an error string on failure, or JSON text on success.
 */
package com.welridor.lock.screen.letter.signature.pattern.jsonparsing;

import org.jetbrains.annotations.NotNull;

public interface JsonParserCallback {
    public abstract void onFailure(@NotNull String error);
    public abstract void onSuccess(@NotNull String json);
}
