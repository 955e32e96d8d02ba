// Stand-in for kotlin-stdlib's internal PlatformImplementations: the hook that picks the default Random.
package platform;

public class PlatformSupport {
    public kotlin.random.Random defaultRandom() {
        return kotlin.random.Random.Default;
    }
}
