// Stands in for Play services measurement's screen record (an internal class, no public
// equivalent): a screen's id, name and class.
package measurement;

public final class ScreenInfo {

    public final long id;
    public final String name;
    public final String className;

    public ScreenInfo(long id, String name, String className) {
        this.id = id;
        this.name = name;
        this.className = className;
    }
}
