// Stands in for WorkManager's Constraints under the minifier's name (its builder's fields are set
// directly, which the public Constraints.Builder does not allow): the network type a work needs.
package androidx.work;

public final class c_2 {

    public final NetworkType requiredNetworkType;

    public c_2(a_2 builder) {
        requiredNetworkType = builder.c;
    }

    public static final class a_2 {
        /** The network type required. */
        public NetworkType c = NetworkType.NOT_REQUIRED;
    }
}
