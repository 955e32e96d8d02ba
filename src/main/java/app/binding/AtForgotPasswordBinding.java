package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.objects.ObjectListAdapter;

/**
 * Generated binding for layout activity_at_forgot_password: the views and variables its screens use.
 */
public abstract class AtForgotPasswordBinding extends ViewDataBinding {
    @Bindable
    protected ObjectListAdapter mViewModel;

    protected AtForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ObjectListAdapter viewModel);

    public ObjectListAdapter getViewModel() {
        return mViewModel;
    }
}
