package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.items.StationItemModel;

/**
 * Generated binding for layout row_station: the views and variables its screens use.
 */
public abstract class StationRowBinding extends ViewDataBinding {
    @Bindable
    protected StationItemModel mViewModel;

    protected StationRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable StationItemModel viewModel);

    public StationItemModel getViewModel() {
        return mViewModel;
    }
}
