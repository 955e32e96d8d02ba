/*
 * Gives Gson the full generic type List<JourneyEvent> by subclassing TypeToken, so a JSON array
 * can be read back into that parameterized list.
 */
package app.profile.store;

import com.norrilor.serendipity.internal.storage.model.JourneyEvent;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class JourneyEventListTokenA extends TypeToken<List<JourneyEvent>> {

}
