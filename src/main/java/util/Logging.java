package util;

/**
 * Log level of the audience SDK. Callers read it before logging; 0 means quiet.
 */
public final class Logging {
    public static int level = 0;
}
