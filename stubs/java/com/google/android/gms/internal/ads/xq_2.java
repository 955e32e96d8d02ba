// Stand-in for a minified Google Mobile Ads internal holder class (play-services-ads internal): a value slot `c`,
// built empty or from bytes and a kind; or, as the audience SDK's condition evaluator builds it from a context, the
// store and a kind, holding that kind's source (26 the consumption check, 28 the cluster repository).
package com.google.android.gms.internal.ads;

public class xq_2 {
    public Object c;

    public xq_2() {
    }

    public xq_2(byte[] bytes, int kind) {
        this.c = bytes;
    }

    public xq_2(android.content.Context context, norrilor.store.PreferencesHolder store, int kind) {
        if (kind == 26) {
            this.c = new app.consumption.ConsumptionEvaluator(context);
        } else if (kind == 28) {
            this.c = new com.norrilor.serendipity.internal.lifecycle.cluster.ClusterRepository(context, store);
        }
    }
}
