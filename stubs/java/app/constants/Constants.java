// Stand-in for the Norrilor Serendipity SDK's constants (not served by any registry): the postcode stored
// for a map tile that came with no postcodes.
package app.constants;

public final class Constants {
    public static final String DEFAULT_POSTCODE = "UNKNOWN";

    private Constants() {
    }
}
