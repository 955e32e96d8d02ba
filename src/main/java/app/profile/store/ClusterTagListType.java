/*
 * Gson type token for a string list, decoding the home cluster's tags.
 */
package app.profile.store;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ClusterTagListType extends TypeToken<List<String>> {
}
