/*
 * Contract with two operations: report one non-null event string, and send all events.
 */
package com.welridor.lock.screen.letter.signature.pattern.observer;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsReporter {
    public abstract void report(@NotNull String event);

    public abstract void sendAllEvents();
}
