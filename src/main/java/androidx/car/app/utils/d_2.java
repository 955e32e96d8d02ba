/*
 * Runs one of five branches chosen by kind, casting fields c, d and e to that branch's inputs.
 * Kind 0 runs a host call and answers the host's callback. Kind 2 hands a file read to
 * DatabaseManager. Kind 3 stores campaign state for a user and then logs. Any kind above 3 stores
 * a user's JSON content alongside a value derived from the user id.
 */
package androidx.car.app.utils;

import androidx.room.QueryInterceptorDatabase;
import app.bundles.ProgramBinder;

import androidx.car.app.IOnDoneCallback;
import androidx.car.app.serialization.BundlerException;

import com.bellavex.model.database.DatabaseManager;
import com.swrve.sdk.i0_2;
import com.swrve.sdk.k0_2;

import java.util.List;

import org.json.JSONObject;

import app.account.UserEventListener;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class d_2 implements Runnable {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;

    public d_2(Object obj, int kind, Object obj2, Object obj3) {
        this.a = kind;
        this.c = obj;
        this.d = obj2;
        this.e = obj3;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object third = this.e;
        Object second = this.d;
        Object first = this.c;
        switch (kind) {
            case 0:
                IOnDoneCallback callback = (IOnDoneCallback) first;
                String callName = (String) second;
                RemoteUtils.HostCall remoteCall = (RemoteUtils.HostCall) third;
                try {
                    // The dispatched call's result is sent back through the callback as a success
                    // under callName.
                    RemoteUtils.sendSuccessResponseToHost(callback, callName, remoteCall.dispatch());
                    return;
                } catch (RuntimeException e) {
                    RemoteUtils.sendFailureResponseToHost(callback, callName, e);
                    throw new RuntimeException(e);
                } catch (BundlerException e2) {
                    RemoteUtils.sendFailureResponseToHost(callback, callName, e2);
                    return;
                }
            case 1:
                // Room's logging of a query (QueryInterceptorDatabase.query): the app sets no query
                // callback, so handing the query to it throws.
                QueryInterceptorDatabase database = (QueryInterceptorDatabase) first;
                SupportSQLiteQuery query = (SupportSQLiteQuery) second;
                ProgramBinder programBinder = (ProgramBinder) third;
                database.getClass();
                query.getSql();
                Object program = programBinder.program;
                throw null;
            case 2:
                DatabaseManager.runReadFromFile((DatabaseManager) first, (String) second, (UserEventListener) third);
                return;
            case 3:
                i0_2 sdk = (i0_2) first;
                String userId = (String) second;
                String state = (String) third;
                // Stores the state string for the user id under the "SwrveCampaignSettings" key
                // through sdk.o.f. The log line runs only after that call returns.
                sdk.o.f(userId, "SwrveCampaignSettings", state);
                k0_2.e("Saved and flushed campaign state in cache");
                return;
            // Kinds other than 0 to 3 land here, including negative ones.
            default:
                i0_2 owner = (i0_2) first;
                String ownerId = (String) second;
                JSONObject content = (JSONObject) third;
                List<String> list = i0_2.x0;
                owner.getClass();
                String contentText = content.toString();
                // The JSON text is stored under "cmrp2s" together with what owner.H returns for
                // the same id, so the id, content and that value are passed as one write.
                String signature = owner.H(ownerId);
                owner.o.e(ownerId, "cmrp2s", contentText, signature);
                return;
        }
    }
}
