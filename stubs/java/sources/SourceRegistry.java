// Stands in for a minified library internal under a short package (no public equivalent): the
// listener type account.CallbackAdapter declares. None of its members is called.
package sources;

public final class SourceRegistry {
    private SourceRegistry() {
    }

    public interface Listener {
    }
}
