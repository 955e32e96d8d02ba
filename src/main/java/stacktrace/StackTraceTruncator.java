/*
 * Shortens stack traces longer than a limit by keeping frames from both ends and dropping the
 * middle. The limit defaults to 1024 or is read from an IntSetting. As a bh0, it hands that limit
 * to an IntHandler.
 */
package stacktrace;

import com.google.android.gms.internal.ads.bh0;

import config.IntSetting;

import handlers.IntHandler;

public final class StackTraceTruncator implements StackTraceTrimmer, bh0 {
  public final int limit;

  public StackTraceTruncator() {
    this(1024);
  }

  public StackTraceTruncator(IntSetting configuration) {
    this(configuration.value);
  }

  public StackTraceTruncator(int limit) {
    this.limit = limit;
  }

  @Override
  public void a(Object o) {
    ((IntHandler) o).handle(limit);
  }

  @Override
  public StackTraceElement[] trim(StackTraceElement[] trace) {
    // A trace within the limit is returned as the same array, not a copy.
    if (trace.length <= limit) {
      return trace;
    }
    // The head receives limit minus half frames, so an odd limit favours the start. For example,
    // with limit 5 and 10 frames, half is 2, and frames 0 to 2 and 8 to 9 are kept.
    int half = limit / 2;
    StackTraceElement[] res = new StackTraceElement[limit];
    // Extract the first half
    System.arraycopy(trace, 0, res, 0, limit - half);
    // Extract the last half of any stacktrace
    System.arraycopy(trace, trace.length - half, res, limit - half, half);
    return res;
  }
}
