// Stands in for a string-building helper the app's minifier merged out of the libraries (no public
// equivalent): a text and a number joined in a builder of the given capacity.
package app.helpers;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }
}
