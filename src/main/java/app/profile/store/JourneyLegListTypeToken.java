/*
 * Gson type token capturing List<JourneyLeg> so journey legs convert to and from JSON.
 */
package app.profile.store;

import com.norrilor.serendipity.internal.journey.JourneyLeg;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class JourneyLegListTypeToken extends TypeToken<List<JourneyLeg>> {
}
