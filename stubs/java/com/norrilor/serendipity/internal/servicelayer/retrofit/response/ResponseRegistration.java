// Stand-in for the Norrilor Serendipity SDK's registration answer (not served by any registry): the
// framework id and password the service layer gives an install.
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

public class ResponseRegistration {
    public String frameworkId;
    public String password;
}
