package stacktrace;

/**
 * The implementations here return the same array instance when nothing is trimmed, so callers can
 * test by identity.
 */
public interface StackTraceTrimmer {

  /**
   * Called to trim stacktraces by removing the information in the middle of the trace and leaving
   * the beginning and the end of it. If no trimming is needed then this method returns the trace
   * array argument unmodified.
   *
   * @param trace The stacktrace that needs to be trimmed
   * @return The trimmed version of the given stacktrace
   */
  StackTraceElement[] trim(StackTraceElement[] trace);
}
