/*
 * Turns an Android Bundle back into a media value, builds a Firebase component, runs an insert, or
 * calls b() on an object, depending on which interface method is called. Only fromBundle and
 * create read kind; apply and accept behave the same for every kind. Bundle fields sit under keys
 * made by Util.intToStringMaxRadix from their index, and a missing key gives the default passed to
 * the getter.
 */
package app.bundles;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.Util;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

public final class BundleDecoder implements Function, Bundleable.Creator, Consumer, ComponentFactory {
    /**
     * Picks the branch in fromBundle and create; it is final and set once by the constructor.
     */
    public final int kind;

    public BundleDecoder(int v) {
        this.kind = v;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {

        // Kind 1 builds a Format, 2 a PlaybackException, 3 a Timeline.Period, and any other kind a
        // VideoSize.
        switch (this.kind) {
            case 1:
                return Format.CREATOR.fromBundle(bundle);

            case 2:
                return PlaybackException.CREATOR.fromBundle(bundle);
            case 3:
                // Key 0 holds the period index. A missing duration reads as Long.MIN_VALUE + 1, a
                // missing position as 0, and a missing placeholder flag as false.
                int periodIndex = bundle.getInt(Util.intToStringMaxRadix(0), 0);
                long durationUs = bundle.getLong(Util.intToStringMaxRadix(1), -9223372036854775807L);
                long positionInWindowUs = bundle.getLong(Util.intToStringMaxRadix(2), 0L);
                boolean isPlaceholder = bundle.getBoolean(Util.intToStringMaxRadix(3));
                Bundle adGroupBundle = bundle.getBundle(Util.intToStringMaxRadix(4));
                // Without a nested ad bundle, the shared AdPlaybackState.NONE instance is used.
                AdPlaybackState adPlaybackState = adGroupBundle != null
                        ? AdPlaybackState.CREATOR.fromBundle(adGroupBundle)
                        : AdPlaybackState.NONE;
                Timeline.Period period = new Timeline.Period();
                // The uid and id are passed as null, so a decoded period carries only the timing,
                // ad state and placeholder flag.
                period.set(null, null, periodIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder);
                return period;

            default:
                // Missing width, height or rotation read as 0 and a missing pixel ratio as 1.0, so
                // an empty bundle gives a 0x0 size with square pixels.
                int width = bundle.getInt(Util.intToStringMaxRadix(0), 0);
                int height = bundle.getInt(Util.intToStringMaxRadix(1), 0);
                int rotation = bundle.getInt(Util.intToStringMaxRadix(2), 0);
                float pixelRatio = bundle.getFloat(Util.intToStringMaxRadix(3), 1.0F);
                return new VideoSize(width, height, rotation, pixelRatio);
        }

    }


    @Override
    public Object apply(Object p) {
        // Returns whatever executeInsert() yields for the statement passed in; a non-statement argument fails
        // the cast.
        return ((SupportSQLiteStatement) p).executeInsert();
    }

    /**
     * Ignores kind. The argument must be the drm b_2.a_2 type, or the cast throws
     * ClassCastException before b() runs.
     */
    @Override
    public void accept(Object p) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) p).b();
    }

    @Override
    public Object create(ComponentContainer container) {
        // Kind 0 builds the heartbeat object from the container's context, app key, consumer set,
        // user-agent provider and background executor; other kinds defer to the registrar.
        switch (this.kind) {
            case 0:
                return DefaultHeartBeatController.component().getFactory().create(container);
            default:
                // A new registrar is built on each call, and only the factory of the first
                // component in its list is used.
                return new FirebaseMessagingRegistrar().getComponents().get(0).getFactory().create(container);
        }
    }

}
