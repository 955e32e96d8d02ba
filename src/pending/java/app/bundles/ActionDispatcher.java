/*
 * Adapts one target object to several callback interfaces. apply prepares the writable database of
 * a target RoomDatabase, invoke passes player state to a listener, and execute resets an
 * uploader's metrics. Only invoke reads kind; the other methods cast the target to their own type.
 */
package app.bundles;

import adsupport.AdEventListener;
import arch.Mapper;
import events.EventDispatcher;
import mediautil.ListenerList;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sync.Guard;
import upload.Uploader;

import androidx.room.RoomDatabase;

import com.google.android.exoplayer2.b1_2;
import com.google.android.exoplayer2.g0_2;
import com.google.android.exoplayer2.r0_2;
import com.google.android.exoplayer2.z0_2;

public final class ActionDispatcher implements Mapper, Guard.CriticalSection, ListenerList.Notifier, EventDispatcher.Listener,
        com.google.android.exoplayer2.source.m_2.a_2, com.google.android.exoplayer2.source.rtsp.f_2.b_2 {

    public final int kind;

    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object p) {
        RoomDatabase database = (RoomDatabase) this.target;
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) p;
        // The database argument p is not used. a() runs first, then the writable database is taken
        // from the target's open helper and passed to e.f.
        database.a();
        SupportSQLiteDatabase supportDb = database.getOpenHelper().getWritableDatabase();
        database.e.f(supportDb);
        // The result of a1() decides which one of m0() or H() runs on that database.
        if (supportDb.a1()) {
            supportDb.m0();
        } else {
            supportDb.H();
        }

        return null;
    }

    @Override
    public final void invoke(Object p) {

        // Kind 2 hands the listener the target's m field, and kind 3 hands the whole target to l.
        // Any other kind only calls getClass on the listener, which throws NullPointerException
        // when it is null.
        switch (kind) {
            case 2:
                z0_2 event = (z0_2) this.target;
                int constant = g0_2.D;
                ((b1_2.b_2) p).a(event.m);
                return;

            case 3:
                r0_2 events = (r0_2) this.target;
                int constantValue = g0_2.D;
                ((b1_2.b_2) p).l(events);
                return;

            default:
                ((AdEventListener) p).getClass();
                return;
        }
    }


    @Override
    public final Object execute() {
        ((Uploader) this.target).metrics.reset();
        return null;
    }

}
