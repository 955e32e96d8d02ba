package geo;

/**
 * The quadkey of the map tile (Web Mercator, 256-pixel tiles) that holds a point at a zoom level:
 * one digit 0-3 per level, e.g. level 14 gives 14 digits. Latitudes are clipped to the Mercator
 * range of +-85.05112878 degrees.
 */
public final class QuadKey {
    private static final double MAX_LATITUDE = 85.05112878;

    private QuadKey() {
    }

    public static String of(double latitude, double longitude, int level) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double lng = Math.max(-180.0, Math.min(180.0, longitude));
        double sinLat = Math.sin(Math.toRadians(lat));
        double x = (lng + 180.0) / 360.0;
        double y = 0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI);
        long mapSize = 256L << level;
        long pixelX = (long) Math.max(0, Math.min(mapSize - 1, x * mapSize + 0.5));
        long pixelY = (long) Math.max(0, Math.min(mapSize - 1, y * mapSize + 0.5));
        long tileX = pixelX / 256;
        long tileY = pixelY / 256;
        StringBuilder key = new StringBuilder(level);
        for (int i = level; i > 0; i--) {
            int digit = 0;
            long mask = 1L << (i - 1);
            if ((tileX & mask) != 0) {
                digit++;
            }
            if ((tileY & mask) != 0) {
                digit += 2;
            }
            key.append(digit);
        }
        return key.toString();
    }
}
