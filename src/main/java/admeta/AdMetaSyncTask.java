// Stand-in for the Norrilor Serendipity SDK's ad-metadata sync (not served by any registry), started by
// Serendipity.getAdMeta: it brings the stored metadata up to date for the next call by running the
// audience update it is given. The driving flags are those getAdMeta saw. It waits here beside
// AudienceUpdater.
package admeta;

import app.audience.sync.AudienceUpdater;

public class AdMetaSyncTask implements Runnable {
    private final AudienceUpdater audienceUpdater;
    private final boolean userDriving;
    private final boolean driving;

    public AdMetaSyncTask(AudienceUpdater audienceUpdater, boolean userDriving, boolean driving) {
        this.audienceUpdater = audienceUpdater;
        this.userDriving = userDriving;
        this.driving = driving;
    }

    @Override
    public void run() {
        audienceUpdater.update();
    }
}
