package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.debug.StringViewModel;

/**
 * Generated binding for layout fragment_info_dialog: the views and variables its screens use.
 */
public abstract class FragmentInfoDialogBinding extends ViewDataBinding {
    @Bindable
    protected StringViewModel mViewModel;

    protected FragmentInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable StringViewModel viewModel);

    public StringViewModel getViewModel() {
        return mViewModel;
    }
}
