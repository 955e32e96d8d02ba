package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.alert.viewmodel.AlertViewModel;

/**
 * Generated binding for layout fragment_alert: the views and variables its screens use.
 */
public abstract class FragmentAlertBinding extends ViewDataBinding {
    @Bindable
    protected AlertViewModel mViewModel;

    protected FragmentAlertBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable AlertViewModel viewModel);

    public AlertViewModel getViewModel() {
        return mViewModel;
    }
}
