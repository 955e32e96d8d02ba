/*
 * A TypeToken subclass that keeps List<String>, letting Gson deserialize JSON into a typed string
 * list.
 */
package app.profile.store;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTokenE extends TypeToken<List<String>> {

}
