package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.renvolia.framework.cast.v3.view.mediarouter.ThemeableMediaRouteButton;

/**
 * Generated binding for layout playbar: the views and variables its screens use.
 */
public abstract class PlayerBarBinding extends ViewDataBinding {
    @NonNull
    public final ThemeableMediaRouteButton btnCast;

    protected PlayerBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ThemeableMediaRouteButton btnCast) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCast = btnCast;
    }
}
