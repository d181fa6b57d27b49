/*
 * Defines fixed string action names twice with identical values: once as interface constants and
 * again on a nested Companion class. Callers can read either Actions.X or Actions.Companion.X and
 * get the same text. The two sets are separate literals with no link between them, so any change
 * must be made in both places to keep them matching.
 */
package com.welridor.lock.screen.letter.signature.pattern.other;

public interface Actions {
    /**
     * Interface fields are implicitly public static final, so the explicit modifiers change
     * nothing. Each value is a compile-time constant that the compiler copies into calling code,
     * so changing a value means recompiling every caller.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String KEYGAURD_NAME = "GESTURE_LOCK_KEYGAURD";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String SERVICE_PREVIEW_LOCK = "PREVIEW_LOCK";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String BROADCAST_SHOW_LOCK = "SHOW_LOCK";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String BROADCAST_HIDE_LOCK = "HIDE_LOCK";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String BROADCAST_SCREEN_OFF = "SCREEN_OFF";
    /**
     * Unlike the other broadcast names, these two values are bare words without a suffix. Any code
     * comparing against them must use exactly "ENABLED" and "DISABLED".
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String BROADCAST_LOCK_ENABLED = "ENABLED";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String BROADCAST_LOCK_DISABLED = "DISABLED";
    /**
     * The notification names below follow an ACTION_NOTIFICATION pattern. CLEAR_ALL and SHOW_ALL
     * are the two variants that act on every notification.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String BROADCAST_NOTIFICATION_ADD = "ADD_NOTIFICATION";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String BROADCAST_NOTIFICATION_REMOVED = "REMOVED_NOTIFICATION";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String BROADCAST_NOTIFICATION_UPDATE = "UPDATE_NOTIFICATION";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String BROADCAST_NOTIFICATION_CLEAR = "CLEAR_NOTIFICATION";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String BROADCAST_NOTIFICATION_CLEARALL = "CLEAR_ALL_NOTIFICATION";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String BROADCAST_NOTIFICATION_SHOWTALL = "SHOW_ALL_NOTIFICATION";
    /**
     * A single instance is created when the interface is initialized. It holds no instance state,
     * because every field of Companion is static.
     */
    @org.jetbrains.annotations.NotNull()
    public static final com.welridor.lock.screen.letter.signature.pattern.other.Actions.Companion Companion = new com.welridor.lock.screen.letter.signature.pattern.other.Actions.Companion();
    
    /**
     * Repeats every interface constant with the same name and value. Because these are separate
     * literals, editing a value on one side does not change the other.
     */
    public static final class Companion {
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String KEYGAURD_NAME = "GESTURE_LOCK_KEYGAURD";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String SERVICE_PREVIEW_LOCK = "PREVIEW_LOCK";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String BROADCAST_SHOW_LOCK = "SHOW_LOCK";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String BROADCAST_HIDE_LOCK = "HIDE_LOCK";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String BROADCAST_SCREEN_OFF = "SCREEN_OFF";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String BROADCAST_LOCK_ENABLED = "ENABLED";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String BROADCAST_LOCK_DISABLED = "DISABLED";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String BROADCAST_NOTIFICATION_ADD = "ADD_NOTIFICATION";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String BROADCAST_NOTIFICATION_REMOVED = "REMOVED_NOTIFICATION";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String BROADCAST_NOTIFICATION_UPDATE = "UPDATE_NOTIFICATION";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String BROADCAST_NOTIFICATION_CLEAR = "CLEAR_NOTIFICATION";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String BROADCAST_NOTIFICATION_CLEARALL = "CLEAR_ALL_NOTIFICATION";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String BROADCAST_NOTIFICATION_SHOWTALL = "SHOW_ALL_NOTIFICATION";
        
        /**
         * The constructor is private, so only code inside Actions can create an instance, such as
         * the Companion field above.
         */
        private Companion() {
            super();
        }
    }
}
