/*
 * Gson type token for a set of Point, decoding the home cluster's points.
 */
package app.profile.store;

import com.norrilor.serendipity.internal.dbscan.apache.Point;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

public final class ClusterPointSetType extends TypeToken<Set<Point>> {
}
