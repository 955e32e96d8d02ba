/*
 * Gson type token for the tag lists that updateTags serializes into the tags column.
 */
package app.profile.store;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class TagUpdateType extends TypeToken<List<String>> {
}
