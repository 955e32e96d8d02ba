// Stand-in for kotlin-stdlib's internal FallbackThreadLocalRandom: one java.util.Random per thread.
package random;

public class ThreadLocalRandomWrapper extends DelegatingRandom {
    private final ThreadLocal<java.util.Random> implStorage = ThreadLocal.withInitial(java.util.Random::new);

    @Override
    public java.util.Random getRandom() {
        return implStorage.get();
    }
}
