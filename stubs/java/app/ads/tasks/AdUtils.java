// Stand-in for a Google Mobile Ads SDK internal utility (minified into the ads task package, no public
// equivalent): here, reading the query parameters of a uri into a map (each name with its first value).
package app.ads.tasks;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class AdUtils {

    public static Map<String, String> parseUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        Map<String, String> result = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            result.put(name, uri.getQueryParameter(name));
        }
        return result;
    }
}
