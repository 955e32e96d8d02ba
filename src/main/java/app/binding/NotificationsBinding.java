package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import va.NotificationsViewModel;

/**
 * Generated binding for layout activity_notifications: the views and variables its screens use.
 */
public abstract class NotificationsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected NotificationsViewModel mViewModel;

    protected NotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable NotificationsViewModel viewModel);

    public NotificationsViewModel getViewModel() {
        return mViewModel;
    }
}
