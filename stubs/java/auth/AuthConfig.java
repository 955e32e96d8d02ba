// Stand-in for Firebase Auth's internal client configuration (firebase-auth internals, not served here): the
// loader mode, the dynamite module version and per-module versions.
package auth;

import java.util.Map;

public final class AuthConfig {
    public final int loaderMode;
    public final int moduleVersion;
    public final Map<String, Integer> moduleVersions;

    public AuthConfig(int loaderMode, int moduleVersion, Map<String, Integer> moduleVersions) {
        this.loaderMode = loaderMode;
        this.moduleVersion = moduleVersion;
        this.moduleVersions = moduleVersions;
    }
}
