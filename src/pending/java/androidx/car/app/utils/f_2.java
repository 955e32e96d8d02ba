/*
 * Runs one of seven branches chosen by kind, reading its inputs from fields c, d and e. The
 * branches cover a lifecycle-gated remote call, a byte write through a sender, and hand-offs to
 * EnhancedIntentService and GoogleDeviceIdentifiersFetcher. They also cover storing a user's JSON
 * content and delivering a retrofit response or a cancellation to its Callback.
 */
package androidx.car.app.utils;

import bundles.AppSettings;
import app.bundles.ProgramBinder;

import android.app.Application;
import android.content.Intent;

import androidx.car.app.serialization.BundlerException;
import androidx.lifecycle.Lifecycle;

import com.google.android.exoplayer2.source.rtsp.g_2;
import com.google.firebase.messaging.EnhancedIntentService;
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher;
import com.swrve.sdk.i0_2;
import com.swrve.sdk.t_2;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.h_2;

import tasks.TaskResultSource;

import vr.l_2;

import work.WorkItem;

public final class f_2 implements Runnable {
    public final int a;
    public final Object c;
    public final Object e;
    public final Object d;

    /**
     * Fixes kind 5 and stores userId in e and content in d, which are the fields case 5 reads them
     * from. This is the reverse of the general constructor's argument order.
     */
    public f_2(t_2 sdk, String userId, JSONObject content) {
        this.a = 5;
        this.c = sdk;
        this.e = userId;
        this.d = content;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                Lifecycle lifecycle = (Lifecycle) this.c;
                RemoteUtils.a_2 remoteCall = (RemoteUtils.a_2) this.d;
                try {
                    // The call runs only when lifecycle is non-null and b() reports at least
                    // CREATED. Unlike the guard in e_2, the other path sends no failure to anyone;
                    // the call's string form is built and thrown away.
                    if (lifecycle != null && lifecycle.b().isAtLeast(Lifecycle.State.CREATED)) {
                        remoteCall.a();
                        return;
                    }
                    Objects.toString(remoteCall);
                } catch (BundlerException e) {
                }
                return;
            case 1:
                AppSettings appSettings = (AppSettings) this.c;
                WorkItem workItem = (WorkItem) this.d;
                ProgramBinder programBinder = (ProgramBinder) this.e;
                appSettings.getClass();
                workItem.start();
                Object program = programBinder.program;
                throw null;
            case 2:
                g_2.f_2 sender = (g_2.f_2) this.c;
                byte[] data = (byte[]) this.d;
                sender.getClass();
                try {
                    sender.a.write(data);
                    return;
                } catch (Exception e2) {
                    if (!sender.this$0.g) {
                        sender.this$0.a.getClass();
                    }
                    return;
                }
            // Kinds 3 and 4 pass their three fields unchanged to static methods of the class named
            // first in each call.
            case 3:
                EnhancedIntentService.b((EnhancedIntentService) this.c, (Intent) this.d, (TaskResultSource) this.e);
                return;
            case 4:
                GoogleDeviceIdentifiersFetcher.a((GoogleDeviceIdentifiersFetcher) this.c, (Application) this.d, (l_2) this.e);
                return;
            case 5:
                i0_2 sdk = (i0_2) this.c;
                String userId = (String) this.e;
                JSONObject content = (JSONObject) this.d;
                List<String> list = i0_2.x0;
                sdk.getClass();
                // Follows the same storage pattern as the default branch of d_2 in
                // androidx.car.app.utils, but under the "CMCC2" key. The JSON text is stored for
                // the user id together with what sdk.H returns for that id.
                String contentText = content.toString();
                String signature = sdk.H(userId);
                sdk.o.e(userId, "CMCC2", contentText, signature);
                return;
            // Kinds other than 0 to 5 deliver a call result. When call.c.p() returns true, the
            // callback gets onFailure with an IOException reading "Canceled" in place of the
            // stored response. Otherwise it gets onResponse with that response.
            default:
                h_2.a_2.a wrapper = (h_2.a_2.a) this.c;
                Callback callback = (Callback) this.d;
                Response response = (Response) this.e;
                h_2.a_2 call = wrapper.this$0;
                if (call.c.p()) {
                    callback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    callback.onResponse(call, response);
                    return;
                }
        }
    }

    /**
     * Maps the arguments, in order, to c, a, d and e. Callers must therefore pass each branch's
     * inputs in the order that branch casts them.
     */
    public f_2(Object obj, int kind, Object obj2, Object obj3) {
        this.a = kind;
        this.c = obj;
        this.d = obj2;
        this.e = obj3;
    }
}
