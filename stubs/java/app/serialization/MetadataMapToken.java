// Stand-in for the Norrilor Serendipity SDK's Gson type token of the ad metadata map (not served by any
// registry): a map of profile name to "true".
package app.serialization;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class MetadataMapToken extends TypeToken<HashMap<String, String>> {
}
