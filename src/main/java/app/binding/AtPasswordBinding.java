package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.objects.ObjectListViewHolder;

/**
 * Generated binding for layout activity_at_password: the views and variables its screens use.
 */
public abstract class AtPasswordBinding extends ViewDataBinding {
    @Bindable
    protected ObjectListViewHolder mViewModel;

    protected AtPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ObjectListViewHolder viewModel);

    public ObjectListViewHolder getViewModel() {
        return mViewModel;
    }
}
