package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.PlayerBarBinding;
import app.streams.StackViewModel;

/**
 * Generated binding for layout fragment_music: the views and variables its screens use.
 */
public abstract class MusicBinding extends ViewDataBinding {
    @NonNull
    public final PlayerBarBinding mediaRouteButton;

    @NonNull
    public final RecyclerView rvStack;

    @Bindable
    protected StackViewModel mViewModel;

    protected MusicBinding(Object _bindingComponent, View _root, int _localFieldCount, PlayerBarBinding mediaRouteButton, RecyclerView rvStack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaRouteButton = mediaRouteButton;
        this.rvStack = rvStack;
    }

    public abstract void setViewModel(@Nullable StackViewModel viewModel);

    public StackViewModel getViewModel() {
        return mViewModel;
    }
}
