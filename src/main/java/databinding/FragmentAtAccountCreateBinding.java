package databinding;

import accountcreate.AccountCreateViewModel;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Generated binding for layout fragment_at_account_create: the views and variables its screens use.
 */
public abstract class FragmentAtAccountCreateBinding extends ViewDataBinding {
    @NonNull
    public final TextInputLayout emailConfirmCreateLayout;

    @NonNull
    public final TextInputLayout passwordConfirmCreateLayout;

    @NonNull
    public final TextInputLayout passwordCreateLayout;

    @Bindable
    protected AccountCreateViewModel mViewModel;

    protected FragmentAtAccountCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayout emailConfirmCreateLayout, TextInputLayout passwordConfirmCreateLayout, TextInputLayout passwordCreateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailConfirmCreateLayout = emailConfirmCreateLayout;
        this.passwordConfirmCreateLayout = passwordConfirmCreateLayout;
        this.passwordCreateLayout = passwordCreateLayout;
    }

    public abstract void setViewModel(@Nullable AccountCreateViewModel viewModel);

    public AccountCreateViewModel getViewModel() {
        return mViewModel;
    }
}
