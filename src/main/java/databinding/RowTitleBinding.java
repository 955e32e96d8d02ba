package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.binding.TitleRowBinding;
import ie.communicorp.bellavex.R;
import viewmodel.TitleRowViewModel;

/**
 * Generated binding for layout row_title: the views and variables its screens use.
 */
public abstract class RowTitleBinding extends TitleRowBinding {
    @Bindable
    protected TitleRowViewModel mViewModel;

    protected RowTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable TitleRowViewModel viewModel);

    public TitleRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowTitleBinding>inflateInternal(inflater, R.layout.row_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
