package helpers;

/**
 * String concatenation helper that the data-binding mappers use for their error messages.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Appends the string form of value to prefix, as {@code prefix + value} does: a null prefix
     * reads "null", and a null value is appended as "null".
     */
    public static String concatObject(String prefix, Object value) {
        return String.valueOf(prefix) + value;
    }
}
