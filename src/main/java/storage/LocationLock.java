package storage;

/**
 * One lock per store of the audience SDK; code that touches a store holds its lock.
 */
public final class LocationLock {
    public static final Object clusterLock = new Object();
    public static final Object clusterReadLock = new Object();
    public static final Object pointsLock = new Object();
    public static final Object eventLogLock = new Object();
    public static final Object trackingLock = new Object();
    public static final Object configLock = new Object();
    public static final Object profileLock = new Object();
    public static final Object containerLock = new Object();
    public static final Object poiLock = new Object();
    public static final Object statsLock = new Object();
    public static final Object regionLock = new Object();
    public static final Object writerLock = new Object();
    public static final Object locationLock = new Object();
    public static final Object geofenceLock = new Object();
    public static final Object sessionLock = new Object();
    /** Guards the geofence store and the cluster cache where the callers take one shared lock. */
    public static final Object LOCK = new Object();
    public static final Object actionLock = new Object();
    public static final Object classificationLock = new Object();
    public static final Object consumption = new Object();
    public static final Object PERIPHERAL_LOCK = new Object();
    /** The same locks under the names the clustering, sync and analytics code use. */
    public static final Object STATS_LOCK = statsLock;
    public static final Object stats = statsLock;
    public static final Object profilesLock = profileLock;
    public static final Object clusterDb = clusterReadLock;
    public static final Object eventLog = eventLogLock;
    public static final Object CLUSTER_LOCK = clusterReadLock;
    public static final Object LOCATION_LOCK = locationLock;
    public static final Object POI_LOCK = poiLock;
    /** Under the names the location processing uses. */
    public static final Object location = locationLock;
    public static final Object counts = statsLock;
    public static final Object cluster = clusterReadLock;
    public static final Object visitedCluster = writerLock;
    public static final Object state = new Object();
    public static final Object stateLock = state;
    public static final Object journeyEvent = new Object();
    public static final Object haunt = new Object();
}
