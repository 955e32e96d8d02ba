package androidx.activity;

import contract.ResultContract;

public final class e_2 implements Runnable {
    public final ComponentActivity.b d;
    public final int a;
    public final ResultContract.SyncResult c;

    public e_2(ComponentActivity.b registry, int requestCode, ResultContract.SyncResult result) {
        this.d = registry;
        this.a = requestCode;
        this.c = result;
    }

    @Override
    public final void run() {
        Object value = this.c.value;
        androidx.activity.result.e_2 registry = this.d;
        // An unknown request code has no key, and the result is dropped.
        String key = (String) registry.b.get(this.a);
        if (key != null) {
            androidx.activity.result.e_2.a_2 holder = (androidx.activity.result.e_2.a_2) registry.f.get(key);
            if (holder != null) {
                androidx.activity.result.a_2 callback = holder.a;
                if (callback != null) {
                    // Removing the key from e is what allows delivery, so a result reaches the
                    // callback at most once. If the key is absent, the result is neither delivered
                    // nor stored.
                    if (registry.e.remove(key)) {
                        callback.a(value);
                    }
                    return;
                }
            }
            // No active callback: keep the result until one is registered
            registry.h.remove(key);
            registry.g.put(key, value);
        }
    }
}
