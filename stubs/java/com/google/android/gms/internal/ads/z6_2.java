// Stands in for a minified Google Mobile Ads internal registry of pending script calls
// (play-services-ads internal, no public equivalent): the shared registry (j), its lock (a) and the
// calls waiting for an answer by id (c).
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class z6_2 {
    public static final z6_2 j = new z6_2();

    public final Object a = new Object();
    public final Map<String, t9_2> c = new HashMap<>();
}
