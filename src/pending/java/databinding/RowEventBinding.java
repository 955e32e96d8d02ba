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
import viewmodel.EventRowViewModel;

/**
 * Generated binding for layout row_event: the views and variables its screens use.
 */
public abstract class RowEventBinding extends ViewDataBinding {
    @Bindable
    protected EventRowViewModel mViewModel;

    protected RowEventBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable EventRowViewModel viewModel);

    public EventRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowEventBinding>inflateInternal(inflater, R.layout.row_event, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
