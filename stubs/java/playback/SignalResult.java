// Stand-in for a minified Google Mobile Ads internal signal result (play-services-ads internal): the values the
// signal callback forwards.
package playback;

public class SignalResult {
    public Object first;
    public Object second;
    public Object third;
}
