package app.binding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.viewmodels.SignUpViewModel;

/**
 * Generated binding for layout fragment_at_login_sign_up: the views and variables its screens use.
 */
public abstract class FragmentAtLoginSignUpBinding extends ViewDataBinding {
    @NonNull
    public final Button signInButton;

    @Bindable
    protected SignUpViewModel mViewModel;

    protected FragmentAtLoginSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount, Button signInButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signInButton = signInButton;
    }

    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

    public SignUpViewModel getViewModel() {
        return mViewModel;
    }
}
