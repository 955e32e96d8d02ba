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

    /** Returns the text; throws IllegalArgumentException when it is null or empty (checkNotEmpty). */
    public static String g(String text) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }

    /** Returns the reference; throws NullPointerException when it is null (checkNotNull). */
    public static <T> T j(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Throws IllegalStateException unless the condition holds (checkState). */
    public static void m(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
