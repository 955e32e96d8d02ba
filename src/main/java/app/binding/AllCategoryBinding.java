package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.category.CategoryViewModel;

/**
 * Generated binding for layout fragment_all_category: the views and variables its screens use.
 */
public abstract class AllCategoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected CategoryViewModel mViewModel;

    protected AllCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable CategoryViewModel viewModel);

    public CategoryViewModel getViewModel() {
        return mViewModel;
    }
}
