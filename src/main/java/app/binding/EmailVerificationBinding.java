package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import user.account.ShuffleEmailRequest;

/**
 * Generated binding for layout fragment_at_email_verif: the views and variables its screens use.
 */
public abstract class EmailVerificationBinding extends ViewDataBinding {
    @Bindable
    protected ShuffleEmailRequest mViewModel;

    protected EmailVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ShuffleEmailRequest viewModel);

    public ShuffleEmailRequest getViewModel() {
        return mViewModel;
    }
}
