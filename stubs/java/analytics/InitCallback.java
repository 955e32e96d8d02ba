// Stands in for the Google Mobile Ads SDK's consumers of init updates (a minified internal served by
// no registry): the consumers by key, of raw JSON and of flattened string maps. The minifier merged
// into it the step that runs an auth operation once Firebase Auth's clients are loaded (kind 15).
package analytics;

import com.google.android.gms.common.internal.y_2;

import java.util.HashMap;
import java.util.Map;

import auth.AuthComponent;
import auth.AuthOperation;
import tasks.PendingTask;

public class InitCallback {

    public final Map<String, Object> jsonConsumers = new HashMap<>();
    public final Map<String, Object> mapConsumers = new HashMap<>();
    public final int kind;
    public final Object owner;
    public final Object operation;

    public InitCallback() {
        this(0, null, null);
    }

    public InitCallback(int kind, Object owner, Object operation) {
        this.kind = kind;
        this.owner = owner;
        this.operation = operation;
    }

    /** Runs the operation's call on the loaded clients (the standalone one first); the call completes next. A
     * failed load, or a call that can't be run, fails next. */
    public void then(PendingTask loaded, PendingTask next) {
        try {
            AuthComponent<?> clients = (AuthComponent<?>) loaded.getResult();
            Object client = clients.standalone != null ? clients.standalone : clients.dynamite;
            ((y_2) ((AuthOperation<?, ?>) operation).buildApiCall().executor).accept(client, next);
        } catch (RuntimeException e) {
            next.setException(e);
        }
    }
}
