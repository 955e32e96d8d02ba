package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.items.TextItemModel;
import ie.communicorp.bellavex.R;

/**
 * Generated binding for layout row_edit_title: the views and variables its screens use.
 */
public abstract class EditTitleRowBinding extends ViewDataBinding {
    @Bindable
    protected TextItemModel mViewModel;

    protected EditTitleRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable TextItemModel viewModel);

    public TextItemModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EditTitleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EditTitleRowBinding>inflateInternal(inflater, R.layout.row_edit_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
