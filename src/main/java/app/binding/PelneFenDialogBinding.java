package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import viewmodel.ListenBackViewModel;

/**
 * Generated binding for layout fragment_listen_back_dialog: the views and variables its screens use.
 */
public abstract class PelneFenDialogBinding extends ViewDataBinding {
    @Bindable
    protected ListenBackViewModel mViewModel;

    protected PelneFenDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ListenBackViewModel viewModel);

    public ListenBackViewModel getViewModel() {
        return mViewModel;
    }
}
