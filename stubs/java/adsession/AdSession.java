// Stands in for the open-measurement library's ad session, bundled in the ad SDK (served by no
// registry): it keeps the session's state; nothing is measured.
package adsession;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import registry.AdSessionRegistry;

public final class AdSession
{
    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;
    /** Null once the session is finished. */
    public AdSessionStatePublisher statePublisher = new AdSessionStatePublisher();
    public boolean isStarted;
    public boolean isFinished;
    public boolean loadedSent;
    public boolean impressionSent;
    public final List<View> trackedViews = new ArrayList<>();
    public final List<View> observedViews = new ArrayList<>();

    public AdSession(AdSessionConfiguration configuration, AdSessionContext context)
    {
        this.configuration = configuration;
        this.context = context;
        AdSessionRegistry.INSTANCE.allSessions.add(this);
    }

    public void start()
    {
        if (isStarted) {
            return;
        }
        isStarted = true;
        AdSessionRegistry.INSTANCE.activeSessions.add(this);
    }
}
