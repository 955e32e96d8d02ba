package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.signup.SignUpViewModel;

/**
 * Generated binding for layout fragment_at_almost_done: the views and variables its screens use.
 */
public abstract class FragmentAtAlmostDoneBinding extends ViewDataBinding {
    @Bindable
    protected SignUpViewModel mViewModel;

    protected FragmentAtAlmostDoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

    public SignUpViewModel getViewModel() {
        return mViewModel;
    }
}
