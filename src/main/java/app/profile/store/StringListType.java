/*
 * Gson type token capturing List<String> so generic string lists survive JSON conversion.
 */
package app.profile.store;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListType extends TypeToken<List<String>> {

}
