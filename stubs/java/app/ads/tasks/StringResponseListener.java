// Stand-in for a Google Mobile Ads SDK internal (minified into the ads task package, no public equivalent): the
// future a text request of its embedded HTTP stack completes with the response body.
package app.ads.tasks;

import com.google.android.gms.internal.ads.sh_2;

public class StringResponseListener extends sh_2 {
}
