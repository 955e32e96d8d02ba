// Stands in for the open-measurement library's session state publisher, bundled in the ad SDK
// (served by no registry). The library's measurement script is not loaded in this build, so there
// is no web view to publish to and events go nowhere.
package adsession;

import android.webkit.WebView;

import adevents.AdEventsHandle;
import mediaevents.EnricherFactory;

public final class AdSessionStatePublisher
{
    /** The ad-events handle registered on the session. */
    public AdEventsHandle b;

    /** The media-events handle registered on the session. */
    public EnricherFactory c;

    public WebView getWebView()
    {
        return null;
    }

    public void publishMediaEvent(String event)
    {
    }

    public void cleanup()
    {
        b = null;
        c = null;
    }
}
