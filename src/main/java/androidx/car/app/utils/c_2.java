/*
 * Plays two roles, chosen by which interface method is called. As a remote call, it wraps the
 * stored throwable in a FailureResponse and sends it in bundled form to the stored
 * IOnDoneCallback's onFailure. As a listener-set event, kind 1 only null-checks the listener, and
 * every other kind forwards a load-completed event built from c, d and e.
 */
package androidx.car.app.utils;

import android.os.RemoteException;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import androidx.car.app.FailureResponse;
import androidx.car.app.IOnDoneCallback;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.serialization.BundlerException;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.LoadEventInfo;

public final class c_2 implements RemoteUtils.RemoteCall, ListenerSet.Event {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;

    public c_2(Object obj, int kind, Object obj2, Object obj3) {
        this.a = kind;
        this.c = obj;
        this.d = obj2;
        this.e = obj3;
    }

    @Override
    public final Object call() throws RemoteException {
        IOnDoneCallback callback = (IOnDoneCallback) this.c;
        Throwable error = (Throwable) this.d;
        try {
            FailureResponse failureResponse = new FailureResponse(error);
            callback.onFailure(Bundleable.create(failureResponse));
            return null;
        } catch (BundlerException e) {
            return null;
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.a) {
            case 1:
                ((AnalyticsListener) obj).getClass();
                return;
            default:
                AnalyticsListener.EventTime source = (AnalyticsListener.EventTime) this.c;
                LoadEventInfo loadInfo = (LoadEventInfo) this.d;
                MediaLoadData loadData = (MediaLoadData) this.e;
                ((AnalyticsListener) obj).onLoadCompleted(source, loadInfo, loadData);
                return;
        }
    }
}
