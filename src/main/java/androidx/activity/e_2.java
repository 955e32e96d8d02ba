package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public final class e_2 implements Runnable {
    public final ActivityResultRegistry d;
    public final int a;
    public final ActivityResultContract.SynchronousResult c;

    public e_2(ActivityResultRegistry registry, int requestCode, ActivityResultContract.SynchronousResult result) {
        this.d = registry;
        this.a = requestCode;
        this.c = result;
    }

    @Override
    public final void run() {
        Object value = this.c.getValue();
        ActivityResultRegistry registry = this.d;
        // An unknown request code has no key, and the result is dropped. A result reaches an
        // active callback at most once; with no active callback it is kept until one is registered.
        registry.dispatchResult(this.a, value);
    }
}
