/*
 * Date helpers that use the default time zone: day-of-year keys, dd-MM-yyyy and ISO text, parsing
 * ISO text, building ISO strings with an explicit offset, and a check for whether mass processing
 * is due. All the formatters are shared static fields, so every caller uses the same instances.
 */
package app.util;

import norrilor.store.PreferencesHolder;
import app.text.StringHelpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class DateUtils
{
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    private static final SimpleDateFormat TIME_ZONE_OFFSET = new SimpleDateFormat("Z", Locale.US);
    public static final SimpleDateFormat ISO_FORMAT_ZONE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    public static final SimpleDateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static final SimpleDateFormat ISO_FORMAT_LOCAL = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    private static final long HOUR_OFFSET_SECONDS = 3600;
    private static final long HOUR_OFFSET_MILLIS = HOUR_OFFSET_SECONDS * 1000;
    private static final long MINUTE_OFFSET_SECONDS = 60;
    private static final long MINUTE_OFFSET_MILLIS = MINUTE_OFFSET_SECONDS * 1000;
    private static final String POSITIVE_OFFSET = "+", NEGATIVE_OFFSET = "-";

    public static int getDayOfYear(final long timestamp)
    {
        // Calendar uses the device's default zone, so the same instant can map to different days
        // on devices in different zones.
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        // Day 1 is January 1 and the value runs up to 365 or 366, so the same key comes back each
        // year.
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    public static long getTimezoneOffset()
    {
        // The offset in milliseconds for the current moment, daylight saving included; for example
        // 3600000 for UTC+1.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    public static boolean isMassProcessingDue(PreferencesHolder preferencesHolder, long timestamp,
            long currentServerTimestamp, long massProcessingDaysInterval)
    {
        final String formattedTimestamp = formatIsoTime(timestamp);
        final String formattedMassProcessDueTime = formatIsoTime(currentServerTimestamp);
        // True when the override preference is set, or when timestamp is more than the interval in
        // days after currentServerTimestamp; with an interval of 7 that means timestamp > server +
        // 604800000.
        return preferencesHolder.prefs.getBoolean("OVERRIDE_MASS_PROCESSING", false)
                || (timestamp > (TimeUnit.DAYS.toMillis(massProcessingDaysInterval)
                + currentServerTimestamp));
    }

    /** The day of timestamp as DATE_FORMAT text, e.g. "16-12-2026". */
    public static String formatDate(long timestamp)
    {
        return DATE_FORMAT.format(new Date(timestamp));
    }

    /** The key of the day of timestamp in the daily counters: its day of the year. */
    public static int toDateKey(long timestamp)
    {
        return getDayOfYear(timestamp);
    }

    public static String formatIsoTime(long timestamp)
    {
        // The Z pattern writes the offset without a colon, for example +0100.
        return ISO_FORMAT_ZONE.format(new Date(timestamp));
    }

    public static long parseIsoTime(String isoTime)
    {
        try
        {
            // The pattern has no zone field, so the text is read in ISO_FORMAT's zone, and
            // anything after the seconds, such as an offset, is ignored.
            return ISO_FORMAT.parse(isoTime).getTime();
        }
        catch (ParseException ex)
        {
            // Text that cannot be parsed gives 0, the epoch; a null argument is not caught here.
            return new Date(0).getTime();
        }
    }

    public static String buildIsoTimestamp(long timestamp, long timeZoneOffsetMillis)
    {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);

        // Construct the timezone offset string
        final String timezoneOffsetStr, hourMinuteStr;
        {
            // A zero offset counts as positive and gives "+0000".
            final String timeZoneAppender = timeZoneOffsetMillis >= 0 ? POSITIVE_OFFSET :
                    NEGATIVE_OFFSET;
            long timeZoneDiffMillis = Math.abs(timeZoneOffsetMillis);
            final long hours = timeZoneDiffMillis / HOUR_OFFSET_MILLIS;
            timeZoneDiffMillis -= hours * HOUR_OFFSET_MILLIS;
            // For -19800000 the absolute value gives hours 5, with 1800000 left over, which makes
            // minutes 30 and so "-0530".
            final long minutes = (timeZoneDiffMillis / MINUTE_OFFSET_MILLIS) % 60;
            hourMinuteStr = String.format(Locale.US, "%02d%02d", hours, minutes);
            timezoneOffsetStr = timeZoneAppender + hourMinuteStr;
        }

        // The time part uses ISO_FORMAT's own zone, not timeZoneOffsetMillis, so the appended
        // offset only labels the text and does not shift it.
        return StringHelpers.concat2(ISO_FORMAT.format(cal.getTime()), timezoneOffsetStr);
    }

    public static boolean isDifferentDay(final long timestamp1, final long timestamp2)
    {
        final Calendar time1 = Calendar.getInstance(), time2 = Calendar.getInstance();
        time1.setLenient(true);
        time1.setTimeInMillis(timestamp1);
        time2.setLenient(true);
        time2.setTimeInMillis(timestamp2);
        // True only when timestamp1 is later and its day-of-year number differs; because the year
        // is not compared, the same date one year apart counts as the same day.
        return timestamp1 > timestamp2 &&
                time1.get(Calendar.DAY_OF_YEAR) != time2.get(Calendar.DAY_OF_YEAR);
    }
}
