package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.debug.DebugViewModel;

/**
 * Generated binding for layout fragment_contact_dialog: the views and variables its screens use.
 */
public abstract class FragmentContactDialogBinding extends ViewDataBinding {
    @Bindable
    protected DebugViewModel mViewModel;

    protected FragmentContactDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DebugViewModel viewModel);

    public DebugViewModel getViewModel() {
        return mViewModel;
    }
}
