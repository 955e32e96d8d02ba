package stacktrace;

public final class CompositeStackTraceTrimmer implements StackTraceTrimmer {
  public final StackTraceTrimmer[] delegates;
  public final StackTraceTruncator fallback;

  public CompositeStackTraceTrimmer(StackTraceTrimmer... delegates) {
    this.delegates = delegates;
    // The default limit is 1024, the same bound trim checks, so the fallback always brings the
    // result down to 1024 frames.
    this.fallback = new StackTraceTruncator();
  }

  // Each delegate is tried on the original trace until one result fits in 1024 frames;
  // the fallback truncates whatever is still too long.
  @Override
  public StackTraceElement[] trim(StackTraceElement[] trace) {
    if (trace.length <= 1024) {
      return trace;
    }
    StackTraceElement[] elements = trace;
    for (StackTraceTrimmer delegate : delegates) {
      if (elements.length <= 1024) {
        break;
      }
      // Each delegate gets the original trace, not the previous result, so a later delegate's
      // output replaces an earlier one.
      elements = delegate.trim(trace);
    }
    if (elements.length > 1024) {
      elements = fallback.trim(elements);
    }
    return elements;
  }
}
