// Stand-in for the Norrilor Serendipity SDK's registration request (not served by any registry): what
// an install sends to register with the SDK's service layer.
package com.norrilor.serendipity.internal.servicelayer.retrofit.request;

public class RequestRegistration {
    public final String clientId;
    public final String secret;
    public final String installId;
    public final String deviceId;
    public final String signature;
    public final String platform;
    public final String osVersion;
    public final String manufacturer;
    public final String model;
    public final String packageName;

    public RequestRegistration(String clientId, String secret, String installId, String deviceId, String signature,
            String platform, String osVersion, String manufacturer, String model, String packageName) {
        this.clientId = clientId;
        this.secret = secret;
        this.installId = installId;
        this.deviceId = deviceId;
        this.signature = signature;
        this.platform = platform;
        this.osVersion = osVersion;
        this.manufacturer = manufacturer;
        this.model = model;
        this.packageName = packageName;
    }
}
