/*
 * Holds millisecond spans and two int size constants, all computed once when the class loads.
 */
package app.util;

import java.util.concurrent.TimeUnit;

public final class TimeConstants
{
    /**
     * 90 days is 7776000000 ms, more than an int can hold, so the field is a long.
     */
    public static final long DAYS_90_MILLIS = TimeUnit.MILLISECONDS.convert(90, TimeUnit.DAYS);
    public static final long HOUR_MILLIS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);
    public static final int SMALL_SIZE = Math.round(1500f);
    public static final int LARGE_SIZE = Math.round(15000f);

    static
    {
        TimeUnit.MILLISECONDS.convert(21, TimeUnit.DAYS);
        TimeUnit.MILLISECONDS.convert(84, TimeUnit.DAYS);
    }
}
