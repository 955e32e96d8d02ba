// Stand-in for the Norrilor Serendipity SDK's authentication answer (not served by any registry): the
// token and how many seconds it lasts.
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

public class ResponseAuthentication {
    public String token;
    public long expiresIn;
}
