// Stands in for a minified name helper of kotlin-reflect (no public equivalent): the short name of a
// type name. Only the member the app calls.
package ps;

public final class a_2 {

    private a_2() {
    }

    /** The last segment of a dotted name ("java.lang.Integer" gives "Integer"). */
    public static String l(String name) {
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
