// Stands in for ExoPlayer's DrmSessionEventListener under the app's minified name (b_2), with its
// EventDispatcher (a_2: the window index a and media period b the events are for). Only the members
// the app calls: b0 = a DRM event for a window and period; b and c = two of the dispatcher's key
// events (keys loaded, restored or removed: the minified names don't tell which), dispatched to no
// one here.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.MediaSource;

public interface b_2 {
    void b0(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    class a_2 {
        public final int a;
        public final MediaSource.MediaPeriodId b;

        public a_2(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }

        public void b() {
        }

        public void c() {
        }
    }
}
