// Stand-in for the Norrilor Serendipity SDK's enricher factory (not served by any registry): hands the
// location processing the enricher of visited clusters.
package app.modules;

import android.content.Context;

import app.enrich.ClusterEnricher;
import norrilor.store.PreferencesHolder;

public class EnricherFactory {
    public final Object enricher;

    public EnricherFactory(Context context, PreferencesHolder store) {
        this.enricher = new ClusterEnricher(context, store);
    }
}
