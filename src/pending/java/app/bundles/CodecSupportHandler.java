/*
 * Answers database, codec, bundle, consent and task callbacks, with variant choosing the branch in
 * apply() and c(). The database branches either return a path, list every transport context that
 * owns at least one event, or test whether a cursor has rows. c() checks the keys it reads with
 * checkArgument before building its result. call() finishes consent setup, and its steps must run
 * in the order shown.
 */
package app.bundles;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import app.consent.ConsentManager;
import logging.DebugManager;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.y0_2;
import com.google.firebase.components.ComponentRegistrar;
import com.renvolia.framework.base.consent.AIMConsentEvent;

import components.RegistrarProcessor;
import functional.ValueFunction;
import persistence.EventStore;
import selection.DefaultSelector;
import sqlite.SqlDatabase;
import tasks.ContinuationStep;
import tasks.PendingTask;
import transport.PayloadEncoding;
import util.Checks;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import java.util.List;
import java.util.regex.Pattern;

public final class CodecSupportHandler implements ValueFunction, EventStore.StoreFunction,
        com.google.android.exoplayer2.h_2.a_2, MediaCodecUtil.f_2, RegistrarProcessor, ContinuationStep,
        DidomiCallable {

    public final int variant;

    public CodecSupportHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public final List getRegistrarComponents(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's own list as is.
        return componentRegistrar.getComponents();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                return ((SqlDatabase) obj).getPath();
            case 1:
                {
                    SQLiteDatabase database = (SQLiteDatabase) obj;
                    PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                    // DISTINCT keeps each context once even when many events point at it; contexts
                    // with no events are left out by the join.
                    return (List) EventStore.withCursor(database.rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), new CursorMapper());
                }
            default:
                {
                    Cursor cursor = (Cursor) obj;
                    PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                    // true when the query produced at least one row; the cursor is not moved.
                    return Boolean.valueOf(cursor.getCount() > 0);
                }
        }
    }

    @Override
    public final int b(Object obj) {
        com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2) obj;
        Pattern pattern = MediaCodecUtil.a;
        // Gives 1 when the object's a field starts with "OMX.google", and 0 otherwise.
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final com.google.android.exoplayer2.h_2 c(Bundle bundle) {
        switch (this.variant) {
            case 3:
                // The type key must be 1; -1.0 for the value marks that none was stored, so the
                // no-argument constructor is used.
                Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                float percent = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                if (percent == -1.0f) {
                    return new y0_2();
                }
                return new y0_2(percent);
            default:
                int groupIndex = bundle.getInt(DefaultSelector.TrackOverride.keyForField(0), -1);
                int[] intArray = bundle.getIntArray(DefaultSelector.TrackOverride.keyForField(1));
                int overrideType = bundle.getInt(DefaultSelector.TrackOverride.keyForField(2), -1);
                // Both values default to -1 when absent, so a missing group index or type fails
                // this check; a missing int array then throws NullPointerException at getClass().
                Checks.checkArgument(groupIndex >= 0 && overrideType >= 0);
                intArray.getClass();
                return new DefaultSelector.TrackOverride(intArray, groupIndex, overrideType);
        }
    }

    @Override
    public final void call() {
        String[] messages = {"Didomi SDK initialised successfully!"};
        ConsentManager consentManager = ConsentManager.INSTANCE;
        DebugManager.logFine(consentManager, messages);
        Didomi.Companion.getInstance().addEventListener(ConsentManager.legacyDidomiListener);
        // initState is set before the listeners are notified, so listeners that read it see
        // INITIALISED.
        consentManager.notifyInit(ConsentManager.initState = AIMConsentEvent.ConsentInitState.INITIALISED);
    }

    @Override
    public final Object then(PendingTask task) {
        Object cachedValue = com.google.firebase.messaging.k_2.c;
        // Ignores the task and always returns the boxed Integer 403.
        return 403;
    }
}
