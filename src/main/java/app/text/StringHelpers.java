package app.text;

/**
 * String joining helper of the audience SDK's date code.
 */
public final class StringHelpers {
    public static String concat2(String first, String second) {
        return first + second;
    }
}
