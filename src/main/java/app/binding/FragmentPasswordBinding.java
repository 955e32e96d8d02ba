package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.shuffle.ShuffleLogin;

/**
 * Generated binding for layout fragment_at_password: the views and variables its screens use.
 */
public abstract class FragmentPasswordBinding extends ViewDataBinding {
    @Bindable
    protected ShuffleLogin mViewModel;

    protected FragmentPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ShuffleLogin viewModel);

    public ShuffleLogin getViewModel() {
        return mViewModel;
    }
}
