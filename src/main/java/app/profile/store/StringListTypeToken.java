/*
 * Gson type token that lets JSON text be read back as a List<String>.
 */
package app.profile.store;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<String>> {
}
