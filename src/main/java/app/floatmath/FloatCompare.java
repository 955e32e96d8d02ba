package app.floatmath;

// Helper class for comparing double values by ulps or by absolute or relative tolerance.
public final class FloatCompare {
    /**
     * Raw bit pattern of +0.0; opposite-sign operands are measured from this point and from
     * NEGATIVE_ZERO_BITS.
     */
    public static final long POSITIVE_ZERO_BITS = Double.doubleToRawLongBits(+0.0);
    public static final long NEGATIVE_ZERO_BITS = Double.doubleToRawLongBits(-0.0);

    public static final double MIN_NORMAL;

    static {
        Float.floatToRawIntBits(+0.0f);
        Float.floatToRawIntBits(-0.0f);
        Double.longBitsToDouble(0x3CA0000000000000L);
        MIN_NORMAL = Double.longBitsToDouble(0x10000000000000L);
    }

    /**
     * Helper method to determine if two values are at most {@code ulps}
     * representable values apart. If the operands are {@code +0.0} and
     * {@code -0.0} or vice versa, they are counted as adjacent values.
     * A {@code NaN} operand never compares equal.
     *
     * @param a First value
     * @param b Second value
     * @param ulps Number of ulps
     * @return {@code true} if the values are equal
     */
    public static boolean ulpsEqual(final double a,
                                    final double b,
                                    final int ulps) {
        boolean result;
        final long f1 = Double.doubleToRawLongBits(a);
        final long f2 = Double.doubleToRawLongBits(b);
        // With the same sign bit, the raw bits are ordered like the values, so their difference
        // counts the representable doubles between them.
        if ((f1 ^ f2) >= 0) {
            result = (Math.abs(f1 - f2) <= ulps);
        } else {
            // With opposite signs, each operand is measured from its own zero and the distance is
            // d1 + d2. For Double.MIN_VALUE and -Double.MIN_VALUE, d1 = d2 = 1, so ulps = 2 passes
            // and ulps = 1 fails.
            final long d1 = f1 < f2 ? f2 - POSITIVE_ZERO_BITS : f1 - POSITIVE_ZERO_BITS;
            final long d2 = f1 < f2 ? f1 - NEGATIVE_ZERO_BITS : f2 - NEGATIVE_ZERO_BITS;
            // Testing d2 against ulps - d1 instead of d1 + d2 <= ulps keeps the long sum from
            // overflowing when d2 is huge.
            result = (d1 <= ulps && d2 <= ulps - d1);
        }

        // NaN is excluded last because a NaN's bits can lie within a few ulps of infinity and pass
        // the bit test.
        return result && !(Double.isNaN(a) || Double.isNaN(b));
    }

    /**
     * Helper method to determine if two values are equal within one ulp
     * or within an absolute error.
     *
     * @param a First value
     * @param b Second value
     * @param abErr Absolute error for checking whether the values are nearly equal.
     * @return {@code true} if the values are within one ulp or their
     *         absolute difference is at most {@code abErr}.
     */
    public static boolean almostEqualAbs(double a, double b, double abErr) {
        return (ulpsEqual(a, b, 1)) || (MathFunctions.abs(b - a) <= abErr);
    }

    /**
     * Helper method to determine if two values are equal within one ulp
     * or within a relative error with respect to the larger magnitude.
     *
     * @param a First value
     * @param b Second value
     * @param relErr Relative error for checking whether the values are nearly equal.
     * @return {@code true} if the values are equal
     */
    public static boolean almostEqualRel(double a, double b, double relErr) {
        if (ulpsEqual(a, b, 1)) {
            return true;
        }
        final double absoluteMax = MathFunctions.max(MathFunctions.abs(a), MathFunctions.abs(b));
        // A zero and a non-zero always give a relative difference of 1. For a = 0 and b = 1e-300,
        // the max is 1e-300 and the result is 1.
        final double relativeDifference = MathFunctions.abs((a - b) / absoluteMax);
        return (relativeDifference <= relErr);
    }

}
