package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import ui.placeholder.PlaceholderBase;

/**
 * Generated binding for layout activity_at_almost_done: the views and variables its screens use.
 */
public abstract class AtAlmostDoneBinding extends ViewDataBinding {
    @Bindable
    protected PlaceholderBase mViewModel;

    protected AtAlmostDoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PlaceholderBase viewModel);

    public PlaceholderBase getViewModel() {
        return mViewModel;
    }
}
