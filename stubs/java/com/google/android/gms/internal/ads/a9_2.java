// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): the
// holder of the web view an ad is rendered in.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public class a9_2 {

    public final WebView a;

    public a9_2(WebView webView) {
        a = webView;
    }
}
