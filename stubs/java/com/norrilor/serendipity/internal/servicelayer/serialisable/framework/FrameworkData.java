// Stand-in for the Norrilor Serendipity SDK's FrameworkData (not served by any registry): the client
// id, this install's framework id and the authentication token the SDK got from its service layer, kept
// as JSON in its preferences.
package com.norrilor.serendipity.internal.servicelayer.serialisable.framework;

public class FrameworkData {
    private String clientId;
    private String frameworkId;
    private String authenticationToken;
    private String password;
    private com.norrilor.serendipity.api.initialise.ClientConfiguration clientConfiguration;

    public FrameworkData() {
    }

    /** A new install's data: the client's id and configuration, no framework id yet. */
    public FrameworkData(com.norrilor.serendipity.api.initialise.ClientConfiguration configuration) {
        clientConfiguration = configuration;
        clientId = configuration.getClientId();
    }

    public String getClientId() { return clientId; }
    public String getFrameworkId() { return frameworkId; }
    public String getAuthenticationToken() { return authenticationToken; }
    public String getSecret() { return clientConfiguration == null ? null : clientConfiguration.getClientSecret(); }
    public String getPassword() { return password; }
    public com.norrilor.serendipity.api.initialise.ClientConfiguration getClientConfiguration() { return clientConfiguration; }
    public void setFrameworkId(String value) { frameworkId = value; }
    public void setPassword(String value) { password = value; }
    public void setAuthenticationToken(String value) { authenticationToken = value; }
}
