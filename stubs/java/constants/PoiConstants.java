// Stand-in for the Norrilor Serendipity SDK's POI constants (not served by any registry): the name and id
// of the placeholder POI stored for a map tile that came back without points.
package constants;

public final class PoiConstants {
    public static final String EMPTY_TILE_POI = "EMPTY_TILE_POI";

    private PoiConstants() {
    }
}
