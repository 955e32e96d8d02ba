package app.util;

public final class Defaults
{
    /**
     * This is a compile-time constant inlined into callers, so changing it means recompiling them.
     */
    public static final int DEFAULT_VALUE = 0;
    /** How far back clustering reads stored locations by default: 84 days in milliseconds. */
    public static final long MAX_CLUSTER_LOCATIONS_AGE = 84L * 24L * 60L * 60L * 1000L;
}
