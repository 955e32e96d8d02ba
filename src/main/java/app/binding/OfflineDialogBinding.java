package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import ui.home.HomeViewModel;

/**
 * Generated binding for layout fragment_offline_dialog: the views and variables its screens use.
 */
public abstract class OfflineDialogBinding extends ViewDataBinding {
    @Bindable
    protected HomeViewModel mViewModel;

    protected OfflineDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    public HomeViewModel getViewModel() {
        return mViewModel;
    }
}
