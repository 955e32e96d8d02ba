package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.playback.ProgressTimerViewModel;

/**
 * Generated binding for layout row_stack_content: the views and variables its screens use.
 */
public abstract class ContentBinding extends ViewDataBinding {
    @Bindable
    protected ProgressTimerViewModel mViewModel;

    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ProgressTimerViewModel viewModel);

    public ProgressTimerViewModel getViewModel() {
        return mViewModel;
    }
}
