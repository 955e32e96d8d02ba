package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.items.StationModel;

/**
 * Generated binding for layout button_choose_station: the views and variables its screens use.
 */
public abstract class ButtonChooseStationBinding extends ViewDataBinding {
    @Bindable
    protected StationModel mViewModel;

    protected ButtonChooseStationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable StationModel viewModel);

    public StationModel getViewModel() {
        return mViewModel;
    }
}
