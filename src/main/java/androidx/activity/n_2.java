/*
 * Wraps two platform calls. One looks up package info for "com.google.android.webview" and throws
 * NameNotFoundException when that package is not installed. The other registers a back-invoked
 * callback.
 */
package androidx.activity;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class n_2 {
    public static void b(PackageManager manager, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        manager.getPackageInfo("com.google.android.webview", flags);
    }

    public static void d(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback runs ahead of
        // callbacks registered at default priority.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
