package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.playback.DetailViewModel;

/**
 * Generated binding for layout row_stack_small: the views and variables its screens use.
 */
public abstract class SmallBinding extends ViewDataBinding {
    @Bindable
    protected DetailViewModel mViewModel;

    protected SmallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DetailViewModel viewModel);

    public DetailViewModel getViewModel() {
        return mViewModel;
    }
}
