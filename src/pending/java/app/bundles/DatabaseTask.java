/*
 * Carries a target and an argument whose meaning depends on the callback being run: SQL text and
 * its bind values, an event store with a delivery context, an event collector, or an uploader with
 * its entries. variant chooses the branch of apply() and invoke(). The second constructor fixes
 * variant at 5 and stores the event info as argument and the name as target.
 */
package app.bundles;

import app.helpers.EventCollector;
import app.helpers.MediaSourceEventListener;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.mparticle.internal.KitsLoadedCallback;
import com.mparticle.j0_2;

import delivery.DeliveryContext;
import functional.ValueFunction;
import persistence.EventStore;
import sqlite.SqlDatabase;
import sync.SyncGuard;
import transport.PayloadEncoding;
import uploader.EventUploader;
import util.Flags;
import util.ListenerRegistry;

public final class DatabaseTask implements ValueFunction, SyncGuard.CriticalSection, EventStore.StoreFunction,
        ListenerRegistry.IterationCallback, ListenerRegistry.ListenerEvent, j0_2 {
    public final Object target;
    public final Object argument;
    public final int variant;

    /**
     * Both objects are cast only when a callback runs, so a wrong type shows up as
     * ClassCastException at that point.
     */
    public DatabaseTask(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    public DatabaseTask(MediaSourceEventListener.EventInfo eventInfo, String name) {
        this.variant = 5;
        this.argument = eventInfo;
        this.target = name;
    }

    @Override
    public final void a() {
        // Casts both stored objects and passes them to a static call.
        com.mparticle.internal.d_2.a((com.mparticle.internal.d_2) this.target, (KitsLoadedCallback) this.argument);
    }

    @Override
    public final Object apply(Object obj) {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.variant) {
            case 0:
                ((SqlDatabase) obj).execSql((String) target, (Object[]) argument);
                return null;
            default:
                EventStore eventStore = (EventStore) target;
                DeliveryContext deliveryContext = (DeliveryContext) argument;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                eventStore.getClass();
                Long contextId = EventStore.getTransportContextId(database, deliveryContext);
                Boolean hasEvents;
                // A delivery context with no stored id counts as having no events, so no query
                // runs.
                if (contextId == null) {
                    hasEvents = Boolean.FALSE;
                } else {
                    // LIMIT 1 stops at the first matching event, because only existence matters.
                    Cursor cursor = eventStore.getDatabase()
                            .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                    new String[]{contextId.toString()});
                    try {
                        hasEvents = cursor.moveToNext();
                    } finally {
                        // The cursor is closed even if moveToNext() throws.
                        cursor.close();
                    }
                }
                return hasEvents;
        }
    }

    @Override
    public final void fillSparseArray(Object obj, Flags flags) {
        EventCollector collector = (EventCollector) this.target;
        MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) obj;
        SparseArray<MediaSourceEventListener.EventInfo> eventInfos = collector.eventInfos;
        SparseArray<MediaSourceEventListener.EventInfo> selectedInfos = new SparseArray<>(flags.size());
        // Copies the collector's entry for each flag, so flags 3 and 7 give a two-entry array
        // keyed 3 and 7; a flag with no stored entry throws NullPointerException at getClass().
        for (int index = 0; index < flags.size(); ++index) {
            int flag = flags.get(index);
            MediaSourceEventListener.EventInfo eventInfo = eventInfos.get(flag);
            eventInfo.getClass();
            selectedInfos.append(flag, eventInfo);
        }
        mediaSourceEventListener.getClass();
    }

    @Override
    public final void invoke(Object obj) {
        // Both branches only cast and null-check the listener argument.
        switch (this.variant) {
            case 4:
                {
                    ((MediaSourceEventListener) obj).getClass();
                    return;
                }
            default:
                {
                    ((MediaSourceEventListener) obj).getClass();
                    return;
                }
        }
    }

    @Override
    public final Object flushEntries() {
        EventUploader uploader = (EventUploader) this.target;
        Iterable entries = (Iterable) this.argument;
        // Marks every given entry as delivered in the uploader's store; the return value is always
        // null.
        uploader.store.markDelivered(entries);
        return null;
    }
}
