// Stands in for the ad SDK's playback controller internal (a merged library class served by no
// registry): the queue of ads it plays next.
package playback;

import com.google.android.gms.internal.ads.si0;
import com.google.android.gms.internal.ads.z10;

public final class PlaybackController {

    public final si0<z10> queue = new si0<>();
}
