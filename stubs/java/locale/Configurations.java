// Stand-in for a minified androidx.core helper (ConfigurationCompat under the app's minified name): the
// locales of a configuration.
package locale;

import android.content.res.Configuration;

import androidx.core.os.ConfigurationCompat;

public final class Configurations {
    private Configurations() {
    }

    public static LocaleLists getLocales(Configuration configuration) {
        return new LocaleLists(ConfigurationCompat.getLocales(configuration));
    }
}
