package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ie.communicorp.bellavex.R;
import viewmodel.ButtonRowViewModel;

/**
 * Generated binding for layout row_button: the views and variables its screens use.
 */
public abstract class RowButtonBinding extends ViewDataBinding {
    @Bindable
    protected ButtonRowViewModel mViewModel;

    protected RowButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ButtonRowViewModel viewModel);

    public ButtonRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowButtonBinding>inflateInternal(inflater, R.layout.row_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
