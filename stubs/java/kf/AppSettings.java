// Stand-in for the Google Mobile Ads SDK's internal holder of its singletons (minified, no public equivalent):
// the utilities and the app's ad audio settings.
package kf;

import app.ads.tasks.AdUtils;
import app.ads.tasks.AppAudioSettings;

public class AppSettings {
    public static final AppSettings instance = new AppSettings();

    public final AdUtils adUtils = new AdUtils();
    public final AppAudioSettings audioSettings = new AppAudioSettings();
}
