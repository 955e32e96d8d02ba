package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.renvolia.framework.cast.v3.view.mediarouter.ThemeableMediaRouteButton;
import ui.player.PlayerViewModel;

/**
 * Generated binding for layout activity_player: the views and variables its screens use.
 */
public abstract class ActivityPlayerBinding extends ViewDataBinding {
    @NonNull
    public final ThemeableMediaRouteButton mediaRouterButton;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected PlayerViewModel mViewModel;

    protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ThemeableMediaRouteButton mediaRouterButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaRouterButton = mediaRouterButton;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable PlayerViewModel viewModel);

    public PlayerViewModel getViewModel() {
        return mViewModel;
    }
}
