package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.detail.ItemViewModel;

/**
 * Generated binding for layout fragment_un_like_dialog: the views and variables its screens use.
 */
public abstract class FragmentUnLikeDialogBinding extends ViewDataBinding {
    @Bindable
    protected ItemViewModel mViewModel;

    protected FragmentUnLikeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ItemViewModel viewModel);

    public ItemViewModel getViewModel() {
        return mViewModel;
    }
}
