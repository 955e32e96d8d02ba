/*
 * Wraps one value that each callback reads as a different type. get returns it as a drm c_2
 * whatever the media item. apply records cursor rows as dropped events in an EventStore. b scores
 * whether a codec supports a Format. onSuccess hands a result to ReportingManager with the value
 * as its handler.
 */
package app.bundles;

import android.database.Cursor;

import arch.Mapper;
import callbacks.ResultHandler;
import drmsupport.DrmManagerProvider;
import eventstore.EventStore;
import logging.Logger;
import tasks.SuccessListener;

import com.bellavex.model.user.ReportingManager;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.regex.Pattern;

/**
 * Adapter for Listener by Callback
 */
public final class CallbackAdapter2 implements Mapper, SuccessListener, EventStore.Function, MediaCodecUtil.f_2,
        DrmManagerProvider {

    public final Object value;

    public CallbackAdapter2(Object unwrapValue, int c) {
        this.value = unwrapValue;
    }

    @Override
    public final com.google.android.exoplayer2.drm.c_2 get(MediaItem it) {
        return (com.google.android.exoplayer2.drm.c_2) this.value;
    }

    @Override
    public final Object apply(Object p) {
        // Each row must hold an attempt count in column 0 and a backend name in column 1. Every
        // row is recorded as dropped with MAX_RETRIES_REACHED until moveToNext returns false.
        EventStore store = (EventStore) this.value;

        Cursor cursor = (Cursor) p;
        Logger LOGGER = EventStore.LOGGER;

        store.getClass();
        while (cursor.moveToNext()) {
            int archivalAttempts = cursor.getInt(0);
            String backendName = cursor.getString(1);
            store.recordDropped(archivalAttempts, LogEventDropped.Reason.MAX_RETRIES_REACHED, backendName);
        }
        return null;
    }

    @Override
    public final int b(Object p) {
        Format format = (Format) this.value;
        com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2) p;
        Pattern pattern = MediaCodecUtil.a;

        // A true result from c(format) scores 1 and false scores 0. Exceptions other than
        // DecoderQueryException still propagate.
        int score = -1;
        try {
            score = codecInfo.c(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            // A failed query leaves the score at -1.
        }
        return score;
    }

    @Override
    public final void onSuccess(Object p) {
        // The value must be a ResultHandler, or the cast throws before handleSuccess runs.
        ReportingManager.handleSuccess(p, (ResultHandler) this.value);
    }

}
