/*
 * Runs one of several small deferred actions, chosen by an integer kind, on two untyped payloads.
 * The actions are: triggering ServiceHelper, loading HTML into a web view, forwarding strings or
 * error text to ad components, queueing an ad task, sending the current screen to a measurement
 * service, and passing a string to a database connection object. Each case casts v1 and v2 to its
 * own types. The two typed constructors fix kinds 6 and 7 and store their payloads in the opposite
 * order to the generic one.
 */
package app.startup;

import android.content.Context;
import android.os.RemoteException;

import app.bundles.GenericWrapper;

import com.google.android.gms.internal.ads.a9_2;
import com.google.android.gms.internal.ads.bj_2;
import com.google.android.gms.internal.ads.fi_2;
import com.google.android.gms.internal.ads.kh_2;
import com.google.android.gms.internal.ads.li_2;
import com.google.android.gms.internal.ads.ph_2;
import com.google.android.gms.internal.ads.pn;
import com.google.android.gms.internal.ads.x8_2;
import com.google.firebase.database.connection.PersistentConnectionImpl$a$a;

import measurement.MeasurementLog;
import measurement.MeasurementRuntime;
import measurement.RemoteMeasurementService;
import measurement.RuntimeProvider;
import measurement.ScreenInfo;
import measurement.ServiceClient;

import norrilor.store.PreferencesHolder;

import service.ServiceHelper;

public final class ViewActionRunnable implements Runnable {

    /**
     * No case handles 1, so kind 1 and any value above 7 fall to the default and must carry the
     * types it casts to.
     */
    public final int kind;

    public final Object v1;
    public final Object v2;

    public ViewActionRunnable(int type, Object first, Object second) {
        kind = type;
        v1 = first;
        v2 = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                new ServiceHelper(2);
                ServiceHelper.tryTrigger((Context) v1, (PreferencesHolder) v2);
                return;
            case 2:
                a9_2 webViewHolder = (a9_2) v1;
                String html = (String) v2;
                webViewHolder.a.loadData(html, "text/html", "UTF-8");
                return;
            case 3:
                ((kh_2) v1).d((String) v2);
                return;
            case 4:
                bj_2 playerAdapter = (bj_2) v1;
                String errorMessage = (String) v2;
                fi_2 errorListener = playerAdapter.g;
                // Without an error listener the message is dropped.
                if (errorListener != null) {
                    ((li_2) errorListener).g("ExoPlayerAdapter error", errorMessage);
                    return;
                }
                return;
            case 5:
                pn adTask = (pn) v1;
                ph_2.e.execute(new x8_2(1, adTask, (Runnable) v2));
                return;
            case 6:
                // This action has nothing to do.
                break;
            // The current screen is sent only when a remote service is bound; otherwise the
            // failure is logged and onServiceCallCompleted is not called.
            case 7:
                ServiceClient client = (ServiceClient) v2;
                RemoteMeasurementService remoteService = client.remoteService;
                RuntimeProvider runtime = client.runtime;
                if (remoteService == null) {
                    MeasurementLog measurementLog = ((MeasurementRuntime) runtime).log;
                    MeasurementRuntime.checkInitialised(measurementLog);
                    measurementLog.errorLog.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screenInfo = (ScreenInfo) v1;
                    // A null screen is sent as id 0 with a null name and class, still tagged with
                    // this app's package name.
                    if (screenInfo == null) {
                        long j = 0;
                        remoteService.setCurrentScreen(j, (String) null, (String) null, ((MeasurementRuntime) runtime).context.getPackageName());
                    } else {
                        remoteService.setCurrentScreen(screenInfo.id, screenInfo.name, screenInfo.className, ((MeasurementRuntime) runtime).context.getPackageName());
                    }
                    ((ServiceClient) v2).onServiceCallCompleted();
                    return;
                } catch (RemoteException e12) {
                    MeasurementLog failureLog = ((MeasurementRuntime) runtime).log;
                    MeasurementRuntime.checkInitialised(failureLog);
                    failureLog.errorLog.logWithValue(e12, "Failed to send current screen to the service");
                    return;
                }
            default:
                ((PersistentConnectionImpl$a$a) (com.google.firebase.database.connection.a_2.a_3) v1).b((String) v2);
                return;
        }
    }

    /**
     * Fixes the kind at 6 and stores the text in v1 and the wrapper in v2.
     */
    public ViewActionRunnable(GenericWrapper wrapper, String text) {
        kind = 6;
        v2 = wrapper;
        v1 = text;
    }

    /**
     * Fixes the kind at 7, the screen-reporting case; the client goes to v2 and the screen, which
     * may be null, goes to v1.
     */
    public ViewActionRunnable(ServiceClient client, Object screen) {
        kind = 7;
        v2 = client;
        v1 = screen;
    }

}
