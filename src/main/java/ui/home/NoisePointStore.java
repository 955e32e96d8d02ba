package ui.home;

import android.content.Context;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.dbscan.apache.Point;

import java.util.ArrayList;

import storage.StoreTable;

/**
 * The points the last clustering run left as noise; each save replaces the previous set.
 */
public final class NoisePointStore extends StoreTable {

    public NoisePointStore(Context context) {
        super(context, "noise_points");
    }

    public void save(ArrayList<Point> points) {
        purge();
        Gson gson = new Gson();
        for (Point point : points) {
            insertRow(point.getClusterLabel(), gson.toJson(point), point.getTime());
        }
    }
}
