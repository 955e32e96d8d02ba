package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.playback.ItemListViewModel;

/**
 * Generated binding for layout row_stack_large: the views and variables its screens use.
 */
public abstract class LargeBinding extends ViewDataBinding {
    @Bindable
    protected ItemListViewModel mViewModel;

    protected LargeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ItemListViewModel viewModel);

    public ItemListViewModel getViewModel() {
        return mViewModel;
    }
}
