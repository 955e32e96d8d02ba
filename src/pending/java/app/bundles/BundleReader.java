/*
 * Rebuilds player and selection objects from Bundles and adapts single database and cursor steps,
 * with kind choosing the branch in apply and fromBundle. In fromBundle, kind 4 rebuilds a
 * Timeline.Window and every other kind rebuilds TrackOverrides. displayName and accept give the
 * same result for every kind.
 */
package app.bundles;

import android.database.Cursor;
import android.os.Bundle;

import arch.Mapper;
import bundling.EntryCreator;
import eventstore.EventStore;
import labels.DisplayNameProvider;
import labels.LabeledItem;
import mediautil.BundleUtil;
import mediautil.ValueConsumer;
import selection.TrackOverrides;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;

public final class BundleReader implements Mapper, EventStore.Function, Bundleable.Creator, ValueConsumer,
        DisplayNameProvider {
    public final int kind;

    public BundleReader(int v) {
        this.kind = v;
    }

    /**
     * Falls back to the string form of item.value when label is null; a null label with a null
     * value throws NullPointerException.
     */
    public final String displayName(LabeledItem item) {
        String s = item.label;
        return s == null ? item.value.toString() : s;
    }

    @Override
    public final void accept(Object p) {
        ((com.google.android.exoplayer2.source.q_2.b_2) p).b.release();
    }

    @Override
    public final Object apply(Object p) {
        // Kind 0 returns the boxed row count of an update or delete. Any other kind moves the
        // cursor and returns whether it landed on a row, which is false once it passes the last
        // row.
        switch (this.kind) {
            case 0:
                return ((SupportSQLiteStatement) p).executeUpdateDelete();
            default:
                return ((Cursor) p).moveToNext();
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {

        switch (this.kind) {
            case 4:
                // Keys 1 to 13 come from Timeline.Window.b. A missing nested media item bundle
                // leaves mediaItem null.
                Bundle mediaItemBundle = bundle.getBundle(Timeline.Window.b(1));
                MediaItem mediaItem = mediaItemBundle != null ? (MediaItem) MediaItem.g.fromBundle(mediaItemBundle) : null;
                // Missing time fields default to Long.MIN_VALUE + 1, the same default the period
                // branch of BundleDecoder uses for duration.
                long presentationStartTimeMs = bundle.getLong(Timeline.Window.b(2), -9223372036854775807L);
                long windowStartTimeMs = bundle.getLong(Timeline.Window.b(3), -9223372036854775807L);
                long elapsedRealtimeEpochOffsetMs = bundle.getLong(Timeline.Window.b(4), -9223372036854775807L);
                boolean isSeekable = bundle.getBoolean(Timeline.Window.b(5), false);
                boolean isDynamic = bundle.getBoolean(Timeline.Window.b(6), false);
                Bundle liveConfigurationBundle = bundle.getBundle(Timeline.Window.b(7));
                MediaItem.LiveConfiguration liveConfiguration = null;
                if (liveConfigurationBundle != null) {
                    liveConfiguration = (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.h.fromBundle(liveConfigurationBundle);
                }
                // set takes no placeholder argument, so this flag is written to m after set
                // returns.
                boolean isPlaceholder = bundle.getBoolean(Timeline.Window.b(8), false);
                long defaultPositionUs = bundle.getLong(Timeline.Window.b(9), 0L);
                long durationUs = bundle.getLong(Timeline.Window.b(10), -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(Timeline.Window.b(11), 0);
                int lastPeriodIndex = bundle.getInt(Timeline.Window.b(12), 0);
                long positionInFirstPeriodUs = bundle.getLong(Timeline.Window.b(13), 0L);
                Timeline.Window timeline = new Timeline.Window();
                // Timeline.Window.t is used as the uid and the manifest is null; the live
                // configuration stays null when its bundle is absent.
                timeline.set(Timeline.Window.t, mediaItem, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs,
                        isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex,
                        positionInFirstPeriodUs);
                timeline.m = isPlaceholder;
                return timeline;

            default:
                EntryCreator creator = TrackOverrides.TrackOverride.CREATOR;
                TrackOverrides empty = TrackOverrides.EMPTY;
                // A missing list under key "0" (0 written in radix 36) gives the empty
                // ImmutableList, so the result holds no overrides.
                List adaptationSets = BundleUtil.fromBundleList(creator,
                        bundle.getParcelableArrayList(Integer.toString(0, 36)), ImmutableList.of());
                // The builder starts with room for 4 entries and grows as needed. Each override is
                // added under its own key field, in list order.
                ImmutableMap.b_2 listEntity = new ImmutableMap.b_2<>(4);
                for (int populateSet = 0; populateSet < adaptationSets.size(); ++populateSet) {
                    TrackOverrides.TrackOverride adaptationSe = (TrackOverrides.TrackOverride) adaptationSets.get(populateSet);
                    listEntity.b(adaptationSe.key, adaptationSe);
                }
                return new TrackOverrides(listEntity.a());
        }

    }


}
