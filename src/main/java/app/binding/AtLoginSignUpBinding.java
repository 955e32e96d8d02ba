package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import base.EmptyViewModel;

/**
 * Generated binding for layout activity_at_login_sign_up: the views and variables its screens use.
 */
public abstract class AtLoginSignUpBinding extends ViewDataBinding {
    @Bindable
    protected EmptyViewModel mViewModel;

    protected AtLoginSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable EmptyViewModel viewModel);

    public EmptyViewModel getViewModel() {
        return mViewModel;
    }
}
