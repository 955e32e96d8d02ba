package app.callback;

import android.view.View;

/**
 * Click listener that data bindings attach to their views: a click is handed back to the binding
 * together with the id the binding gave this listener, so one binding can tell its views apart.
 */
public final class ClickListener implements View.OnClickListener {

    final ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.handleCallback(mSourceId);
    }

    /** Implemented by the binding that owns the clicked views. */
    public interface ClickHandler {
        void handleCallback(int sourceId);
    }
}
