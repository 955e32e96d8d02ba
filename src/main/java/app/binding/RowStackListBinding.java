package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.playback.PlaybackViewModel;

/**
 * Generated binding for layout row_stack_list: the views and variables its screens use.
 */
public abstract class RowStackListBinding extends ViewDataBinding {
    @Bindable
    protected PlaybackViewModel mViewModel;

    protected RowStackListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PlaybackViewModel viewModel);

    public PlaybackViewModel getViewModel() {
        return mViewModel;
    }
}
