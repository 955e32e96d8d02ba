// Stands in for a Google Analytics measurement internal value (minified, no public equivalent).
package com.google.android.gms.internal.measurement;

public class n_2 {
}
