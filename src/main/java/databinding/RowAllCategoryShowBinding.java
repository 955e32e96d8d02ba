package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.items.SeriesItemModel;

/**
 * Generated binding for layout row_all_category_show: the views and variables its screens use.
 */
public abstract class RowAllCategoryShowBinding extends ViewDataBinding {
    @Bindable
    protected SeriesItemModel mModel;

    protected RowAllCategoryShowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable SeriesItemModel model);

    public SeriesItemModel getModel() {
        return mModel;
    }
}
