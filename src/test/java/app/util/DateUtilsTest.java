package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ie.communicorp.bellavex.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class DateUtilsTest {

    private static final long DAY = 24L * 3600L * 1000L;

    @Test
    public void aDifferentDayMustAlsoBeLater() {
        long noon = DateUtils.parseIsoTime("2026-03-10T12:00:00");
        assertTrue(DateUtils.isDifferentDay(noon + DAY, noon));
        assertFalse(DateUtils.isDifferentDay(noon, noon + DAY));
        assertFalse(DateUtils.isDifferentDay(noon + 3600000L, noon));
    }

    @Test
    public void offsetsDropLeftoverSecondsAndUnparseableTimesReadAsTheEpoch() {
        assertTrue(DateUtils.buildIsoTimestamp(0L, -19800000L).endsWith("-0530"));
        assertTrue(DateUtils.buildIsoTimestamp(0L, 3661000L).endsWith("+0101"));
        assertEquals(0L, DateUtils.parseIsoTime("yesterday"));
    }
}
