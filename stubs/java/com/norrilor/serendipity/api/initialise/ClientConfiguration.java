// Stand-in for the Norrilor Serendipity SDK's ClientConfiguration (not served by any registry): the
// client credentials and API host the host app passes to Serendipity.with.
package com.norrilor.serendipity.api.initialise;

public class ClientConfiguration {
    private final String clientId;
    private final String clientSecret;
    private final String clientApi;

    public ClientConfiguration(String clientId, String clientSecret, String clientApi) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.clientApi = clientApi;
    }

    public String getClientId() { return clientId; }
    public String getClientSecret() { return clientSecret; }
    /** Host name of the service layer, without scheme. */
    public String getClientApi() { return clientApi; }
    /** The signing certificate digest the registration sends; none is set here. */
    public String getSignature() { return null; }
}
