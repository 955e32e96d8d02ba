// Stands in for com.google.android.gms.common.internal.m_2, the minified argument checks of Play
// services (Preconditions, with the message first). Only the members the app calls.
package com.google.android.gms.common.internal;

public final class m_2 {
    private m_2() {
    }

    /** Throws IllegalArgumentException(message) unless the condition holds. */
    public static void a(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Returns the text; throws IllegalArgumentException(message) when it is null or empty. */
    public static String h(String message, String text) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return text;
    }
}
