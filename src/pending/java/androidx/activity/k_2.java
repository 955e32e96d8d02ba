/*
 * Consumes a value in one of two ways chosen by kind. Kind 0 calls the dispatcher's c() only when
 * SdkCheck.isAtLeastT() holds, and it does not use the received value. Any other kind passes the
 * received Configuration, with the stored target, to androidx.fragment.app.p_2.d0.
 */
package androidx.activity;

import android.content.res.Configuration;

import compat.SdkCheck;

import util.ValueConsumer;

public final class k_2 implements ValueConsumer {
    public final int a;
    public final Object b;

    public k_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) target;
                // The cast still throws ClassCastException for a non-Boolean value, even though
                // the value is never read.
                Boolean bool = (Boolean) obj;
                // A null dispatcher throws NullPointerException here whatever the version check
                // would return.
                onBackPressedDispatcher.getClass();
                if (SdkCheck.isAtLeastT()) {
                    onBackPressedDispatcher.c();
                }
                return;
            default:
                androidx.fragment.app.p_2.d0((androidx.fragment.app.p_2) target, (Configuration) obj);
                return;
        }
    }
}
