package app.util;

public final class Defaults
{
    /**
     * This is a compile-time constant inlined into callers, so changing it means recompiling them.
     */
    public static final int DEFAULT_VALUE = 0;
}
