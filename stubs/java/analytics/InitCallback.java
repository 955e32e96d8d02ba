// Stands in for the Google Mobile Ads SDK's consumers of init updates (a minified internal served by
// no registry): the consumers by key, of raw JSON and of flattened string maps.
package analytics;

import java.util.HashMap;
import java.util.Map;

public class InitCallback {

    public final Map<String, Object> jsonConsumers = new HashMap<>();
    public final Map<String, Object> mapConsumers = new HashMap<>();
}
