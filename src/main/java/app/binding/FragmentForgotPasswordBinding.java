package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.shuffle.ShuffleData;

/**
 * Generated binding for layout fragment_at_forgot_password: the views and variables its screens use.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
    @Bindable
    protected ShuffleData mViewModel;

    protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ShuffleData viewModel);

    public ShuffleData getViewModel() {
        return mViewModel;
    }
}
