package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.event.EventItemPresenter;

/**
 * Generated binding for layout fragment_events: the views and variables its screens use.
 */
public abstract class EventsBinding extends ViewDataBinding {
    @NonNull
    public final PlayerBarBinding mediaRouteButton;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected EventItemPresenter mViewModel;

    protected EventsBinding(Object _bindingComponent, View _root, int _localFieldCount, PlayerBarBinding mediaRouteButton, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaRouteButton = mediaRouteButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable EventItemPresenter viewModel);

    public EventItemPresenter getViewModel() {
        return mViewModel;
    }
}
