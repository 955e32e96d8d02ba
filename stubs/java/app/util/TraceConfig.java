// Stand-in for the Norrilor Serendipity SDK's trace setting (not served by any registry): the SDK reads
// the trace mode around its timed steps; tracing is off (0) in this build.
package app.util;

public final class TraceConfig {
    public static int mode = 0;

    private TraceConfig() {
    }
}
