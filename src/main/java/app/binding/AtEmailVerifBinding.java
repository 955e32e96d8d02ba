package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import common.DefaultObjectFragment;

/**
 * Generated binding for layout activity_at_email_verif: the views and variables its screens use.
 */
public abstract class AtEmailVerifBinding extends ViewDataBinding {
    @Bindable
    protected DefaultObjectFragment mViewModel;

    protected AtEmailVerifBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DefaultObjectFragment viewModel);

    public DefaultObjectFragment getViewModel() {
        return mViewModel;
    }
}
