package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.playback.StackViewModel;

/**
 * Generated binding for layout row_stack: the views and variables its screens use.
 */
public abstract class RowStackBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected StackViewModel mViewModel;

    protected RowStackBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable StackViewModel viewModel);

    public StackViewModel getViewModel() {
        return mViewModel;
    }
}
