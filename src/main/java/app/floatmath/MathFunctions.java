package app.floatmath;

// The plain math FloatCompare needs, delegating to java.lang.Math.
public final class MathFunctions {
    private MathFunctions() {
    }

    public static double abs(final double x) {
        return Math.abs(x);
    }

    public static double max(final double a, final double b) {
        return Math.max(a, b);
    }
}
