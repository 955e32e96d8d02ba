package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.categories.CategoriesViewModel;

/**
 * Generated binding for layout activity_choose_interest: the views and variables its screens use.
 */
public abstract class ChooseInterestActivityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected CategoriesViewModel mViewModel;

    protected ChooseInterestActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable CategoriesViewModel viewModel);

    public CategoriesViewModel getViewModel() {
        return mViewModel;
    }
}
