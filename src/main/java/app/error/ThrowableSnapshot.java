/*
 * Captures a throwable as plain data: its localized message, its class name and a trimmed stack
 * trace, plus a nested snapshot for each link of its cause chain.
 */
package app.error;

import stacktrace.StackTraceTrimmer;

import androidx.constraintlayout.core.SolverVariable;

import com.google.android.gms.internal.ads.xq_2;

public final class ThrowableSnapshot {
	public final Object message;
	public final Object className;
	public final Object stackTrace;
	public Object cause;

	public ThrowableSnapshot() {
		message = new xq_2();
		className = new xq_2();
		stackTrace = new xq_2();
		cause = new SolverVariable[32];
	}

	public ThrowableSnapshot(Throwable throwable, StackTraceTrimmer trimmer) {
		message = throwable.getLocalizedMessage();
		className = throwable.getClass().getName();
		stackTrace = trimmer.trim(throwable.getStackTrace());

		Throwable cause = throwable.getCause();
		// Recurses once per cause, so the innermost snapshot's cause is null.
		this.cause = (cause != null) ? new ThrowableSnapshot(cause, trimmer) : null;
	}
}
