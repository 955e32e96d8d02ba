/*
 * Captures the generic type List<String> for Gson through a TypeToken subclass used during JSON
 * deserialization.
 */
package app.profile.store;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTokenC extends TypeToken<List<String>> {

}
