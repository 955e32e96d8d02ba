// Stands in for the open-measurement library's tree-walker handlers, bundled in the ad SDK (served
// by no registry).
package handler;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class OmsdkHandlerHolder
{
    public static final OmsdkHandlerHolder INSTANCE = new OmsdkHandlerHolder();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Null while no session is active. */
    public static Handler workerHandler;

    public static final Runnable cleanupRunnable = () -> {};

    public final List<Object> pendingItems = new ArrayList<>();
}
