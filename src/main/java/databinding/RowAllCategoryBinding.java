package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.items.CategoryItemModel;

/**
 * Generated binding for layout row_all_category: the views and variables its screens use.
 */
public abstract class RowAllCategoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected CategoryItemModel mModel;

    protected RowAllCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(@Nullable CategoryItemModel model);

    public CategoryItemModel getModel() {
        return mModel;
    }
}
