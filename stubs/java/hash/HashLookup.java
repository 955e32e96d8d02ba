// Stand-in for the Norrilor Serendipity SDK's shared-hash lookup (not served by any registry): what the
// analytics sync needs to ask the other apps with the SDK for their hash through their
// <package>.provider.NorrilorProvider: the store, a content resolver and this client's id.
package hash;

public class HashLookup {
    public final Object dataStore;
    public final Object resolver;
    public final Object clientId;

    public HashLookup(Object dataStore, Object resolver, Object clientId) {
        this.dataStore = dataStore;
        this.resolver = resolver;
        this.clientId = clientId;
    }
}
