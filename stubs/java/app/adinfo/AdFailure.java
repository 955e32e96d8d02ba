// Stands in for the Google Mobile Ads SDK's AdError (code, message, domain), which the served
// play-services-ads-lite 19.0.1 lacks.
package app.adinfo;

public class AdFailure {
    private final int code;
    private final String message;
    private final String detail;

    public AdFailure(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The error domain. */
    public String getDetail() {
        return detail;
    }

    /** The error in the form the SDK hands to an adapter's listener: the same three values. */
    public AdFailure details() {
        return this;
    }
}
