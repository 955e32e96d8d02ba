package app.bundles;

import android.content.Context;
import android.os.Bundle;

import agent.UserAgentSource;
import arch.Mapper;
import components.Container;
import components.Factory;
import core.AppHandle;
import heartbeat.BeatConsumer;
import mediautil.BundleUtil;
import mediautil.Platform;
import mediautil.ValueConsumer;
import androidx.sqlite.db.SupportSQLiteStatement;
import video.ColorSpec;
import video.FrameSize;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.ArrayList;

public final class BundleDecoder implements Mapper, Bundleable.Creator, ValueConsumer, Factory {
    public final int kind;

    public BundleDecoder(int v) {
        this.kind = v;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {

        // Kind 1 builds a Format, 2 a PlaybackException, 3 a Timeline.Period, and any other kind a
        // FrameSize.
        switch (this.kind) {
            case 1:
                Format.Builder formatBuilder = new Format.Builder();
                // The class loader is set before any getParcelable call, so the Metadata and
                // DrmInitData entries are read with that loader.
                if (bundle != null) {
                    ClassLoader classLoader = BundleUtil.class.getClassLoader();
                    int apiLevel = Platform.apiLevel;
                    bundle.setClassLoader(classLoader);
                }
                // Every scalar or string key that is absent falls back to the matching field of
                // this default Format.
                Format defaults = Format.H;

                String id = bundle.getString(Format.d(0));
                formatBuilder.a = id == null ? defaults.a : id;
                String label = bundle.getString(Format.d(1));
                formatBuilder.b = label == null ? defaults.c : label;
                String language = bundle.getString(Format.d(2));
                formatBuilder.c = language == null ? defaults.d : language;
                formatBuilder.d = bundle.getInt(Format.d(3), defaults.e);
                formatBuilder.e = bundle.getInt(Format.d(4), defaults.f);
                formatBuilder.f = bundle.getInt(Format.d(5), defaults.g);
                formatBuilder.g = bundle.getInt(Format.d(6), defaults.h);
                String codecs = bundle.getString(Format.d(7));
                formatBuilder.h = codecs == null ? defaults.j : codecs;
                Metadata metadata = (Metadata) bundle.getParcelable(Format.d(8));
                formatBuilder.i = metadata == null ? defaults.k : metadata;
                String containerMimeType = bundle.getString(Format.d(9));
                formatBuilder.j = containerMimeType == null ? defaults.l : containerMimeType;
                String sampleMimeType = bundle.getString(Format.d(10));
                formatBuilder.k = sampleMimeType == null ? defaults.m : sampleMimeType;
                formatBuilder.l = bundle.getInt(Format.d(11), defaults.n);

                // Initialization data is stored under consecutive keys until one is missing.
                ArrayList initializationData = new ArrayList<>();
                // Reading starts at key 0 and stops at the first gap. With entries at 0, 1 and 3,
                // only two arrays are read; with none at 0, the list is empty.
                int index = 0;
                while (true) {
                    byte[] data = bundle.getByteArray(Format.e(index));
                    if (data == null) {
                        break;
                    }
                    initializationData.add(data);
                    index++;
                }
                formatBuilder.m = initializationData;

                // Unlike the fields above, these entries have no default: a missing key leaves the
                // field null.
                formatBuilder.n = (DrmInitData) bundle.getParcelable(Format.d(13));
                formatBuilder.o = bundle.getLong(Format.d(14), defaults.q);
                formatBuilder.p = bundle.getInt(Format.d(15), defaults.r);
                formatBuilder.q = bundle.getInt(Format.d(16), defaults.s);
                formatBuilder.r = bundle.getFloat(Format.d(17), defaults.t);
                formatBuilder.s = bundle.getInt(Format.d(18), defaults.u);
                formatBuilder.t = bundle.getFloat(Format.d(19), defaults.v);
                // A missing entry leaves this field null.
                formatBuilder.u = bundle.getByteArray(Format.d(20));
                formatBuilder.v = bundle.getInt(Format.d(21), defaults.x);
                // A missing nested bundle is passed on as null rather than replaced by a default.
                formatBuilder.w = (ColorSpec) BundleUtil.fromNullableBundle(ColorSpec.CREATOR, bundle.getBundle(Format.d(22)));
                formatBuilder.x = bundle.getInt(Format.d(23), defaults.z);
                formatBuilder.y = bundle.getInt(Format.d(24), defaults.A);
                formatBuilder.z = bundle.getInt(Format.d(25), defaults.B);
                formatBuilder.A = bundle.getInt(Format.d(26), defaults.C);
                formatBuilder.B = bundle.getInt(Format.d(27), defaults.D);
                formatBuilder.C = bundle.getInt(Format.d(28), defaults.E);
                formatBuilder.D = bundle.getInt(Format.d(29), defaults.F);
                return new Format(formatBuilder);

            case 2:
                return new PlaybackException(bundle);
            case 3:
                // Missing keys give index 0, position 0 and a false placeholder flag; the duration
                // default is one above Long.MIN_VALUE.
                int periodIndex = bundle.getInt(Timeline.Period.d(0), 0);
                long durationUs = bundle.getLong(Timeline.Period.d(1), -9223372036854775807L);
                long positionInWindowUs = bundle.getLong(Timeline.Period.d(2), 0L);
                boolean isPlaceholder = bundle.getBoolean(Timeline.Period.d(3));
                Bundle adGroupBundle = bundle.getBundle(Timeline.Period.d(4));
                // Without a nested ad bundle, the shared AdPlaybackState.h instance is used.
                AdPlaybackState adPlaybackState = adGroupBundle != null
                        ? (AdPlaybackState) AdPlaybackState.j.fromBundle(adGroupBundle)
                        : AdPlaybackState.h;
                Timeline.Period period = new Timeline.Period();
                period.set(null, null, periodIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder);
                return period;

            // Missing width, height and rotation read as 0; a missing pixel ratio reads as 1.0.
            default:
                int width = bundle.getInt(FrameSize.keyForField(0), 0);
                int height = bundle.getInt(FrameSize.keyForField(1), 0);
                int rotation = bundle.getInt(FrameSize.keyForField(2), 0);
                float pixelRatio = bundle.getFloat(FrameSize.keyForField(3), 1.0F);
                return new FrameSize(width, height, rotation, pixelRatio);
        }

    }


    @Override
    public Object apply(Object p) {
        // Returns whatever M() yields for the statement passed in; a non-statement argument fails
        // the cast.
        return ((SupportSQLiteStatement) p).executeInsert();
    }

    @Override
    public void accept(Object p) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) p).b();
    }

    @Override
    public Object create(Container container) {
        // Kind 0 builds the heartbeat object from the container's context, app key, consumer set
        // and user-agent provider; other kinds defer to the registrar.
        switch (this.kind) {
            case 0:
                return new com.google.firebase.heartbeatinfo.a_2(container.get(Context.class),
                        container.get(AppHandle.class).getKey(), container.setOf(BeatConsumer.class),
                        container.getProvider(UserAgentSource.class));
            default:
                return FirebaseMessagingRegistrar.a(container);
        }
    }

}
