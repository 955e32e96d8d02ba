/*
 * Guards a host call with a lifecycle check. The call is dispatched only when a lifecycle is
 * present and in at least the CREATED state. Otherwise the host's callback receives a failure
 * carrying an IllegalStateException that names the call.
 */
package androidx.car.app.utils;

import androidx.car.app.IOnDoneCallback;
import androidx.lifecycle.Lifecycle;

public final class e_2 implements Runnable {
    public final Lifecycle a;
    public final IOnDoneCallback c;
    public final String d;
    public final RemoteUtils.HostCall e;

    public e_2(Lifecycle lifecycle, IOnDoneCallback callback, String callName, RemoteUtils.HostCall remoteCall) {
        this.a = lifecycle;
        this.c = callback;
        this.d = callName;
        this.e = remoteCall;
    }

    @Override
    public final void run() {
        Lifecycle lifecycle = this.a;
        IOnDoneCallback callback = this.c;
        String callName = this.d;
        RemoteUtils.HostCall remoteCall = this.e;
        // CREATED, STARTED and RESUMED pass this check. INITIALIZED, DESTROYED or a null lifecycle
        // take the failure path below.
        if (lifecycle != null && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            RemoteUtils.dispatchCallFromHost(callback, callName, remoteCall);
            return;
        }
        RemoteUtils.sendFailureResponseToHost(callback, callName, new IllegalStateException("Lifecycle is not at least created when dispatching " + remoteCall));
    }
}
