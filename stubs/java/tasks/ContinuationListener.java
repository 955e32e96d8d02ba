// Stands in for Play services' internal continuation listener (minified, no public equivalent): the
// continuation to run and the task that gets its outcome.
package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class ContinuationListener implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {

    public final Object continuation;
    public final PendingTask resultTask;

    public ContinuationListener(Object continuation, PendingTask resultTask) {
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    @Override
    public void onSuccess(Object result) {
        resultTask.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        resultTask.setException(e);
    }

    @Override
    public void onCanceled() {
        resultTask.cancel();
    }
}
