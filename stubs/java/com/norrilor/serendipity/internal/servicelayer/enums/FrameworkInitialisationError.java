// Stand-in for the Norrilor Serendipity SDK's start-up error kinds (not served by any registry).
package com.norrilor.serendipity.internal.servicelayer.enums;

public enum FrameworkInitialisationError {
    REGISTRATION_FAIL,
    AUTHENTICATION_FAIL,
    TCF_FAIL
}
