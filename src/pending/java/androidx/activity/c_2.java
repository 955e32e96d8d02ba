package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.c0_2;

public final class c_2 implements androidx.savedstate.a_2.b_2 {
    public final int a;
    public final Object c;

    public c_2(Object o, int kind) {
        this.a = kind;
        this.c = o;
    }

    // The kind selects which saved-state provider the target is.
    @Override
    public final Bundle b() {
        int kind = this.a;
        Object target = this.c;
        switch (kind) {
            case 0:
                return ComponentActivity.A((ComponentActivity) target);
            default:
                // Any kind other than 0 is treated as c0_2, so a mismatched target fails with
                // ClassCastException.
                return c0_2.a((c0_2) target);
        }
    }
}
