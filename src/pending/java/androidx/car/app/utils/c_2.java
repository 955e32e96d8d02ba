package androidx.car.app.utils;

import app.helpers.a0_2;

import androidx.car.app.FailureResponse;
import androidx.car.app.IOnDoneCallback;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.serialization.BundlerException;

import events.ListenerList;

import media.LoadData;
import media.LoadInfo;

public final class c_2 implements RemoteUtils.b_2, ListenerList.Event {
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
    public final Object call() {
        IOnDoneCallback callback = (IOnDoneCallback) this.c;
        Throwable error = (Throwable) this.d;
        try {
            FailureResponse failureResponse = new FailureResponse(error);
            callback.onFailure(new Bundleable(failureResponse));
            return null;
        } catch (BundlerException e) {
            return null;
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.a) {
            case 1:
                ((a0_2) obj).getClass();
                return;
            // Every kind except 1 lands here, including 0, and uses all three fields.
            default:
                a0_2.a_2 source = (a0_2.a_2) this.c;
                LoadInfo loadInfo = (LoadInfo) this.d;
                LoadData loadData = (LoadData) this.e;
                ((a0_2) obj).z(source, loadInfo, loadData);
                return;
        }
    }
}
