/*
 * Computes the great-circle distance in meters between two LatLng points with the haversine
 * formula on a spherical earth.
 */
package geo;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;

public final class GeoDistance {
    // Returns distance in meters. Doesn't do elevation.
    public static double haversineDistance(LatLng startPoint, LatLng endPoint) {
        // The radius is in kilometers, so the result of R * c is kilometers until it is multiplied
        // by 1000 below.
        final int R = 6371; // Radius of the earth
        double latDistance = Math.toRadians(endPoint.latitude - startPoint.latitude);
        double lonDistance = Math.toRadians(endPoint.longitude - startPoint.longitude);
        double elevationInMeters = 0d;
        double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(Math.toRadians(startPoint.latitude)) *
                Math.cos(Math.toRadians(endPoint.latitude))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
        // c is the central angle in radians; for example, one degree of latitude gives about
        // 0.01745 rad, so 6371 * 0.01745 * 1000 comes to roughly 111195 meters.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double distance = R * c * 1000; // convert to meters
        // With elevation fixed at zero, the square root of the squared distance returns the
        // haversine distance unchanged.
        distance = Math.pow(distance, 2) + Math.pow(elevationInMeters, 2);
        return Math.sqrt(distance);
    }
}
