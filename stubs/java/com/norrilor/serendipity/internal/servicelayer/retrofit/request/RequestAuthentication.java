// Stand-in for the Norrilor Serendipity SDK's authentication request (not served by any registry):
// what a registered install sends for a token.
package com.norrilor.serendipity.internal.servicelayer.retrofit.request;

public class RequestAuthentication {
    public final String clientId;
    public final String frameworkId;
    public final String password;
    public final String installId;
    public final String deviceId;
    public final String packageName;

    public RequestAuthentication(String clientId, String frameworkId, String password, String installId,
            String deviceId, String packageName) {
        this.clientId = clientId;
        this.frameworkId = frameworkId;
        this.password = password;
        this.installId = installId;
        this.deviceId = deviceId;
        this.packageName = packageName;
    }
}
