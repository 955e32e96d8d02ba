// Stand-in for the on-demand ad server (ondemand/ars, on od-spy.live.streamtheworld.com), which can't
// be had here. BackendServer hands it that path's requests. It answers, in VAST, the first ad of
// stubs/server/data/ads.json for the request's station (stid) and ad type (type): its title, its
// duration as HH:MM:SS.mmm and its audio as MP3 files at 128 and 64 kbit/s, whose URLs the backend
// answers with a tone of that duration. With no such ad, or once a test has said there is none,
// an empty VAST (no ad). It counts the requests it answers.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

public final class AdServer {

    /** The ad server's host, as the app names it; the backend's certificate holds it. */
    static final String HOST = "od-spy.live.streamtheworld.com";

    private int requests;
    private boolean none;

    /** The requests answered so far. */
    public synchronized int requests() {
        return requests;
    }

    /** Says whether there is no ad to give; a test's own call only. */
    public synchronized void setNone(boolean none) {
        this.none = none;
    }

    synchronized void reset() {
        requests = 0;
        none = false;
    }

    /** The VAST answer to an ad request. */
    synchronized String vast(Map<String, String> query) throws IOException {
        requests++;
        if (!none) {
            for (JsonObject ad : BackendServer.items("ads")) {
                if (!ad.get("station_id").getAsString().equals(query.get("stid")) || !ad.get("type").getAsString().equals(query.get("type"))) continue;
                long seconds = ad.get("duration_seconds").getAsLong();
                String url = ad.get("audio_url").getAsString();
                return "<VAST version=\"2.0\"><Ad id=\"" + ad.get("id").getAsString() + "\"><InLine><AdTitle>" + ad.get("title").getAsString()
                        + "</AdTitle><Creatives><Creative><Linear><Duration>"
                        + String.format("%02d:%02d:%02d.000", seconds / 3600, seconds / 60 % 60, seconds % 60)
                        + "</Duration><MediaFiles><MediaFile delivery=\"progressive\" type=\"audio/mpeg\" bitrate=\"128\">" + url
                        + "?bitrate=128</MediaFile><MediaFile delivery=\"progressive\" type=\"audio/mpeg\" bitrate=\"64\">" + url
                        + "?bitrate=64</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
            }
        }
        return "<VAST version=\"2.0\"/>";
    }
}
