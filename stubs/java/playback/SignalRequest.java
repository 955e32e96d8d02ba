// Stand-in for a minified Google Mobile Ads internal signal request (play-services-ads internal): its parameters
// carry the caller's version.
package playback;

public class SignalRequest {
    public final Params params = new Params();

    public static class Params {
        public int version;
    }
}
