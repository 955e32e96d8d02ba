package geo;

/**
 * Lambert cylindrical equal-area projection used for the clustering axes: a point at latitude
 * phi and longitude lambda (radians) maps to y = Y_SCALE * sin(phi), x = X_SCALE * lambda, both
 * in metres, so plain Euclidean distances between nearby points are close to ground distances.
 */
public final class Projection {
    /** Mean earth radius in metres. */
    public static final double X_SCALE = 6371008.8;
    public static final double Y_SCALE = 6371008.8;
    /** The same scales under the names the location processing uses. */
    public static final double xScale = X_SCALE;
    public static final double yScale = Y_SCALE;

    public static double y(double latitude) {
        return Y_SCALE * Math.sin(Math.toRadians(latitude));
    }

    public static double x(double longitude) {
        return X_SCALE * Math.toRadians(longitude);
    }
}
