// Stands in for Play services cloud messaging's RPC failure exception (package-private in the
// served artifact, so the caller can't reach it): an error code with its message and cause.
package com.google.android.gms.cloudmessaging;

public final class zzq extends Exception {

    private final int errorCode;

    public zzq(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
