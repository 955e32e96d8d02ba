package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

public final class c_2 implements androidx.savedstate.SavedStateRegistry.SavedStateProvider {
    public final int a;
    public final Object c;

    public c_2(Object o, int kind) {
        this.a = kind;
        this.c = o;
    }

    // The kind selects which saved-state provider the target is.
    @Override
    public final Bundle saveState() {
        int kind = this.a;
        Object target = this.c;
        switch (kind) {
            case 0:
                Bundle state = new Bundle();
                ((ComponentActivity) target).getActivityResultRegistry().onSaveInstanceState(state);
                return state;
            default:
                // Any kind other than 0 is treated as SavedStateHandle, so a mismatched target fails with
                // ClassCastException.
                return ((SavedStateHandle) target).savedStateProvider().saveState();
        }
    }
}
