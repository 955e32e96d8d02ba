// Stand-in for the Norrilor Serendipity SDK's FrameworkData (not served by any registry): the client
// id, this install's framework id and the authentication token the SDK got from its service layer, kept
// as JSON in its preferences.
package com.norrilor.serendipity.internal.servicelayer.serialisable.framework;

public class FrameworkData {
    private String clientId;
    private String frameworkId;
    private String authenticationToken;

    public String getClientId() { return clientId; }
    public String getFrameworkId() { return frameworkId; }
    public String getAuthenticationToken() { return authenticationToken; }
}
