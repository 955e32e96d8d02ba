/*
 * Keeps Set<Point> available to Gson through a TypeToken subclass, for reading typed point sets
 * from JSON.
 */
package app.profile.store;

import com.norrilor.serendipity.internal.dbscan.apache.Point;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

public final class PointSetTokenC extends TypeToken<Set<Point>> {

}
