// Stands in for Play services' internal Task implementation (minified, no public one-to-one form): a
// result or an exception set once, and the listeners told of it on their executors.
package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import analytics.InitCallback;

public class PendingTask {

    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    public void setResult(Object value) {
        finish(value, null, false);
    }

    public void setException(Exception e) {
        finish(null, e, false);
    }

    public void cancel() {
        finish(null, null, true);
    }

    private void finish(Object value, Exception e, boolean cancel) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    private void whenDone(Runnable r) {
        synchronized (this) {
            if (!complete) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }

    /** A task the continuation completes once this one is complete. */
    public PendingTask continueWith(InitCallback continuation) {
        PendingTask next = new PendingTask();
        whenDone(() -> continuation.then(this, next));
        return next;
    }

    public PendingTask addOnSuccessListener(Executor executor, OnSuccessListener<Object> listener) {
        whenDone(() -> {
            if (!canceled && exception == null) {
                executor.execute(() -> listener.onSuccess(result));
            }
        });
        return this;
    }

    public PendingTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenDone(() -> {
            if (exception != null) {
                executor.execute(() -> listener.onFailure(exception));
            }
        });
        return this;
    }

    public PendingTask addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        whenDone(() -> {
            if (canceled) {
                executor.execute(listener::onCanceled);
            }
        });
        return this;
    }
}
