// Stand-in for the Norrilor Serendipity SDK's ResponseTcf (not served by any registry): the service
// layer's TCF defaults answer, kept as JSON in the SDK's preferences.
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

public class ResponseTcf {
}
