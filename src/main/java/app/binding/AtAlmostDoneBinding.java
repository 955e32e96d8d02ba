package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import model.BaseModel;

/**
 * Generated binding for layout activity_at_almost_done: the views and variables its screens use.
 */
public abstract class AtAlmostDoneBinding extends ViewDataBinding {
    @Bindable
    protected BaseModel<Object> mViewModel;

    protected AtAlmostDoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable BaseModel<Object> viewModel);

    public BaseModel<Object> getViewModel() {
        return mViewModel;
    }
}
