package app.floatmath;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ie.communicorp.bellavex.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class FloatCompareTest {

    @Test
    public void oppositeSignsCountTheDistanceFromEachZero() {
        assertTrue(FloatCompare.ulpsEqual(Double.MIN_VALUE, -Double.MIN_VALUE, 2));
        assertFalse(FloatCompare.ulpsEqual(Double.MIN_VALUE, -Double.MIN_VALUE, 1));
        assertTrue(FloatCompare.ulpsEqual(0.0, -0.0, 1));
    }

    @Test
    public void nanIsNeverEqual() {
        assertFalse(FloatCompare.ulpsEqual(Double.NaN, Double.NaN, Integer.MAX_VALUE));
    }

    @Test
    public void neighboursAreOneUlpApart() {
        double next = Math.nextUp(1.0);
        assertTrue(FloatCompare.ulpsEqual(1.0, next, 1));
        assertFalse(FloatCompare.ulpsEqual(1.0, Math.nextUp(next), 1));
    }

    @Test
    public void zeroAgainstAnythingElseIsARelativeDifferenceOfOne() {
        assertFalse(FloatCompare.almostEqualRel(0.0, 1e-300, 0.5));
        assertTrue(FloatCompare.almostEqualRel(0.0, 1e-300, 1.0));
        assertTrue(FloatCompare.almostEqualAbs(1.0, 1.25, 0.25));
    }
}
