package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.items.CategoryModel;
import com.renvolia.framework.mvvvm.view.AimButton;

/**
 * Generated binding for layout button_choose_interest: the views and variables its screens use.
 */
public abstract class ButtonChooseInterestBinding extends ViewDataBinding {
    @NonNull
    public final AimButton chooseButton;

    @Bindable
    protected CategoryModel mViewModel;

    protected ButtonChooseInterestBinding(Object _bindingComponent, View _root, int _localFieldCount, AimButton chooseButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseButton = chooseButton;
    }

    public abstract void setViewModel(@Nullable CategoryModel viewModel);

    public CategoryModel getViewModel() {
        return mViewModel;
    }
}
