/*
 * Dispatches one of nine deferred actions by an integer kind, reading its two untyped payload
 * fields as the types that case expects. The actions are: a lifecycle and socioeconomic-code
 * refresh, prepending an ad to a playback queue, a Cast application-status update, timing out a
 * messenger request, completing a sign-in, handing a route selector on, running an app-info task,
 * and two task-continuation steps. The three constructors differ in argument order, and the
 * two-argument one fixes the kind at 2, so callers must match each kind to payloads of the right
 * types. Each case works only on the objects it was given.
 */
package app.startup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.o_2;
import androidx.work.r_2;

import app.util.NetworkChecker;

import cast.CastSessionConnection;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.cast.Cast;

import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cloudmessaging.zzq;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.g1_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.l2_2;
import com.google.android.gms.internal.ads.si0;
import com.google.android.gms.internal.ads.vp0;
import com.google.android.gms.internal.ads.z10;
import com.google.android.gms.internal.cast.w_2;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.swrve.sdk.v0_2;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import lifecycle.LifecycleSetup;

import location3.LocationTracker;

import measurement.AppInfoTask;

import messaging.MessengerConnection;
import messaging.PendingRequest;

import playback.PlaybackController;

import playservices.PlayServicesChecker;

import norrilor.store.PreferencesHolder;

import service.ServiceHelper;

import signin.ConnectionCallback;
import signin.SignInCallback;
import signin.SignInCoordinator;

import tasks.ContinuationListener;
import tasks.ExecutorHolder;
import tasks.ImmediateExecutor;
import tasks.PendingTask;
import tasks.SuccessContinuation;
import tasks.TaskContinuation;

import work.UniqueWorkContinuation;
import work.WorkScheduler;

public final class ServiceTaskRunnable implements Runnable {

    /**
     * Values 0 to 7 select a case; any other value, 8 included, runs the success-continuation
     * default.
     */
    public final int kind;
    public final Object v1;
    public final Object v2;

    /**
     * Takes the kind first, then v1 and v2 in order; the three-argument constructor at the end
     * instead takes v2 first and the kind last.
     */
    public ServiceTaskRunnable(int type, Object first, Object second) {
        kind = type;
        v1 = first;
        v2 = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Context context = (Context) v1;
                PreferencesHolder preferences = (PreferencesHolder) v2;
                // Location updates start only when all of these hold: consent and registration, an
                // availability result of 0, v0_2.j false, and either fine or coarse location
                // granted. The rest of this case runs whether or not these checks pass.
                if (preferences.isUserConsentGranted() && preferences.isFrameworkRegistered()) {
                    int availability = PlayServicesChecker.INSTANCE.getAvailability(context);
                    if (availability == 0 && (!v0_2.j
                            && (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
                            || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0))) {
                        new LocationTracker().startLocationUpdates(context, preferences);
                    }
                }
                new LifecycleSetup(context);
                // Builds a periodic work request in hour units that needs a connected network,
                // then enqueues it as unique work under norrilor_lifecycle_work with KEEP. Running
                // this case again therefore leaves an already scheduled request in place instead
                // of adding another.
                TimeUnit unit = TimeUnit.HOURS;
                r_2.a_2 workBuilder = new o_2.a_2(unit, unit);
                workBuilder.d.add("norrilor_lifecycle_work");
                androidx.work.c_2.a_2 constraintsBuilder = new androidx.work.c_2.a_2();
                constraintsBuilder.c = NetworkType.CONNECTED;
                o_2 workRequest = (o_2) ((o_2.a_2) workBuilder.d(new androidx.work.c_2(constraintsBuilder))).a();
                WorkScheduler scheduler = WorkScheduler.getInstance(context);
                new UniqueWorkContinuation(scheduler, "norrilor_lifecycle_work", ExistingWorkPolicy.KEEP,
                        Collections.singletonList(workRequest)).enqueue();
                // The code refresh is tried only while connected, and it is skipped when the
                // stored IP_NETWORK_TYPE is already 2.
                if (NetworkChecker.isConnected(context)) {
                    int storedNetworkType = preferences.prefs.getInt("IP_NETWORK_TYPE", 0);
                    if (storedNetworkType != 2) {
                        // An absent value reads as -1 here and in the lookups below, which marks
                        // that no code is saved.
                        int ipAcornCode = preferences.prefs.getInt("IP_USER_ACORN_CODE", -1);
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                                .getActiveNetworkInfo();
                        int currentNetworkType = 0;
                        if (activeNetworkInfo != null) {
                            // Mobile and WiMAX map to 10; Wi-Fi, Bluetooth and Ethernet map to 2.
                            int type = activeNetworkInfo.getType();
                            if (type != 0) {
                                if (type != 1) {
                                    if (type == 6) {
                                        currentNetworkType = 10;
                                    } else if (type == 7 || type == 9) {
                                        currentNetworkType = 2;
                                    }
                                } else {
                                    currentNetworkType = 2;
                                }
                            } else {
                                currentNetworkType = 10;
                            }
                        }
                        // With stored type 0 the refresh runs only if no IP code is saved, and
                        // with stored type 10 it runs only when the current network maps to 2. For
                        // example, stored 10 on mobile gives current 10 and skips, while stored 10
                        // on Wi-Fi gives 2 and proceeds. Any other stored value always proceeds.
                        if ((storedNetworkType != 10 || currentNetworkType == 2) && (storedNetworkType != 0 || ipAcornCode == -1)) {
                            // Takes the first saved code that is not -1, trying the user meta,
                            // home haunt, cluster, location and IP keys in that order.
                            int acornCode = preferences.prefs.getInt("USER_META_ACORN_CODE", -1);
                            if (acornCode == -1) {
                                acornCode = preferences.prefs.getInt("HOME_HAUNT_USER_ACORN_CODE", -1);
                                if (acornCode == -1) {
                                    acornCode = preferences.prefs.getInt("CLUSTER_USER_ACORN_CODE", -1);
                                    if (acornCode == -1) {
                                        acornCode = preferences.prefs.getInt("LOCATION_USER_ACORN_CODE", -1);
                                        if (acornCode == -1) {
                                            acornCode = preferences.prefs.getInt("IP_USER_ACORN_CODE", -1);
                                        }
                                    }
                                }
                            }
                            // The source is set to 6 only when all five keys are missing;
                            // updateAcorn is called in either case.
                            if (acornCode == -1) {
                                preferences.setSocioeconomicSource(6);
                            }
                            new ServiceHelper(2);
                            ServiceHelper.updateAcorn(context, preferences);
                        }
                    }
                }
                return;
            case 1:
                PlaybackController controller = (PlaybackController) v1;
                z10[] ads = (z10[]) v2;
                // Only the first element is used. A null first element adds nothing, and an empty
                // array throws ArrayIndexOutOfBoundsException.
                z10 firstAd = ads[0];
                if (firstAd != null) {
                    vp0 wrapped = l2_2.e(firstAd);
                    si0<z10> queue = controller.queue;
                    // Adding at the front puts this ad ahead of anything already queued. Doing it
                    // under the queue's monitor keeps other threads that take the same lock from
                    // seeing the deque mid-change.
                    synchronized (queue) {
                        queue.a.addFirst(wrapped);
                    }
                }
                return;
            case 2:
                CastSessionConnection connection = (CastSessionConnection) v1;
                zza statusUpdate = (zza) v2;
                String applicationStatus = statusUpdate.zza();
                boolean hasChanged;
                // Intrinsics.areEqual accepts nulls, so a change from or to a null status counts
                // as a change.
                if (!Intrinsics.areEqual(applicationStatus, connection.applicationStatus)) {
                    connection.applicationStatus = applicationStatus;
                    hasChanged = true;
                } else {
                    hasChanged = false;
                }
                Object[] objArr = {Boolean.valueOf(hasChanged), Boolean.valueOf(connection.firstApplicationStatusUpdate)};
                CastSessionConnection.LOG.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", objArr);
                Cast.Listener castListener = connection.listener;
                // The listener is told when the status differs from the last one or when this is
                // the first update. Because the flag is cleared afterwards, the first update
                // notifies even when nothing changed: a first status of null against a stored null
                // still fires once. The flag is cleared even when no listener is set.
                if (castListener != null && (hasChanged || connection.firstApplicationStatusUpdate)) {
                    castListener.onApplicationStatusChanged();
                }
                connection.firstApplicationStatusUpdate = false;
                return;
            case 3:
                MessengerConnection messenger = (MessengerConnection) v1;
                int requestId = ((PendingRequest) v2).requestId;
                // Lookup, removal and failure happen under the messenger's lock, so a response
                // arriving at the same time cannot also complete the request. If the request was
                // already answered or removed, the lookup returns null and the timeout does
                // nothing.
                synchronized (messenger) {
                    PendingRequest request = messenger.pendingRequests.get(requestId);
                    if (request != null) {
                        messenger.pendingRequests.remove(requestId);
                        // The request is removed from the map before it is failed, so
                        // releaseIfIdle afterwards sees the map without it.
                        request.fail(new zzq(3, "Timed out waiting for response", null));
                        messenger.releaseIfIdle();
                    }
                }
                return;
            case 4:
                // This case reads v2 as the coordinator and v1 as the response.
                SignInCoordinator coordinator = (SignInCoordinator) v2;
                zak signInResponse = (zak) v1;
                ConnectionResult connectionResult = signInResponse.zaa();
                // Every path through this case ends by disconnecting the sign-in client. That
                // happens early after an account-resolution failure, and otherwise at the bottom
                // of the case.
                if (connectionResult.isSuccess()) {
                    zav accountResponse = signInResponse.zab();
                    Preconditions.checkNotNull(accountResponse);
                    ConnectionResult connectionResult2 = accountResponse.zaa();
                    if (!connectionResult2.isSuccess()) {
                        String valueOf = String.valueOf(connectionResult2);
                        Exception exc = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exc);
                        ((ConnectionCallback) coordinator.callback).onSignInFailed(connectionResult2);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                    SignInCallback signInCallback = coordinator.callback;
                    // A missing binder leaves the accessor null, which is then treated as a failed
                    // sign-in with ConnectionResult 4.
                    IBinder iBinder = accountResponse.zab() == null ? null : accountResponse.zab().asBinder();
                    IAccountAccessor iAccountAccessor = null;
                    if (iBinder != null) {
                        int stubValue = 0;
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        // An implementation found locally in this process is used directly;
                        // otherwise the binder is wrapped in g1_2.
                        iAccountAccessor = queryLocalInterface instanceof IAccountAccessor ? (IAccountAccessor) queryLocalInterface : new g1_2(iBinder);
                    }
                    ConnectionCallback connectionCallback = (ConnectionCallback) signInCallback;
                    Set scopes;
                    // The accessor and the coordinator's scopes must both be present. They are
                    // stored on the callback first, and the remote service is requested now only
                    // if the callback is already connected.
                    if (iAccountAccessor != null && (scopes = coordinator.scopes) != null) {
                        connectionCallback.accountAccessor = iAccountAccessor;
                        connectionCallback.scopes = scopes;
                        if (connectionCallback.connected) {
                            connectionCallback.client.getRemoteService(iAccountAccessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        connectionCallback.onSignInFailed(new ConnectionResult(4));
                    }
                } else {
                    ((ConnectionCallback) coordinator.callback).onSignInFailed(connectionResult);
                }
                coordinator.signInClient.disconnect();
                return;
            case 5:
                ((w_2) v1).x3((androidx.mediarouter.media.MediaRouteSelector) v2);
                return;
            case 6:
                AppInfoTask appInfoTask = (AppInfoTask) v2;
                // prepare() is called before process() is given the v1 payload.
                appInfoTask.processor.prepare();
                appInfoTask.processor.process((com.google.android.gms.measurement.internal.zzq) v1);
                return;
            case 7:
                ContinuationListener continuationListener = (ContinuationListener) v2;
                PendingTask nextTask;
                // The continuation receives the source task itself, not its result, so it decides
                // how to treat a failure. Any exception it throws fails the result task, and a
                // RuntimeExecutionException is unwrapped to its cause when that cause is an
                // Exception.
                try {
                    nextTask = (PendingTask) ((TaskContinuation) continuationListener.continuation).then((PendingTask) v1);
                } catch (RuntimeExecutionException e11) {
                    if (e11.getCause() instanceof Exception) {
                        continuationListener.resultTask.setException((Exception) e11.getCause());
                        return;
                    }
                    continuationListener.resultTask.setException(e11);
                    return;
                } catch (Exception e2) {
                    continuationListener.resultTask.setException(e2);
                    return;
                }
                // A null returned task fails with NullPointerException. Otherwise the listener is
                // attached to the returned task for success, failure and cancellation on the
                // immediate executor, so that task's outcome is forwarded.
                if (nextTask == null) {
                    continuationListener.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    ImmediateExecutor executor = ExecutorHolder.IMMEDIATE;
                    nextTask.addOnSuccessListener(executor, continuationListener);
                    nextTask.addOnFailureListener(executor, continuationListener);
                    nextTask.addOnCanceledListener(executor, continuationListener);
                }
                return;
            default:
                ContinuationListener successListener = (ContinuationListener) v2;
                PendingTask successTask;
                try {
                    // getResult() runs inside the try, so a failed source task surfaces here as a
                    // RuntimeExecutionException. A cancelled one surfaces as a
                    // CancellationException and goes to onCanceled rather than onFailure. Unlike
                    // case 7, errors go through the listener rather than straight to the result
                    // task.
                    successTask = ((SuccessContinuation) successListener.continuation).then(((PendingTask) v1).getResult());
                } catch (RuntimeExecutionException e12) {
                    if (e12.getCause() instanceof Exception) {
                        successListener.onFailure((Exception) e12.getCause());
                        return;
                    }
                    successListener.onFailure(e12);
                    return;
                } catch (CancellationException unused) {
                    successListener.onCanceled();
                    return;
                } catch (Exception e3) {
                    successListener.onFailure(e3);
                    return;
                }
                if (successTask == null) {
                    successListener.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    ImmediateExecutor executor2 = ExecutorHolder.IMMEDIATE;
                    successTask.addOnSuccessListener(executor2, successListener);
                    successTask.addOnFailureListener(executor2, successListener);
                    successTask.addOnCanceledListener(executor2, successListener);
                }
                return;
        }
    }

    /**
     * Always builds kind 2, the Cast status update.
     */
    public ServiceTaskRunnable(CastSessionConnection connection, zza statusUpdate) {
        kind = 2;
        v1 = connection;
        v2 = statusUpdate;
    }

    /**
     * Takes v2 before v1, and the kind last.
     */
    public ServiceTaskRunnable(Object second, Object first, int type) {
        kind = type;
        v2 = second;
        v1 = first;
    }

}
