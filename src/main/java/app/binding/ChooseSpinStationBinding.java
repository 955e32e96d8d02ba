package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.viewmodel.stations.StationsViewModel;

/**
 * Generated binding for layout activity_choose_spin_station: the views and variables its screens use.
 */
public abstract class ChooseSpinStationBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected StationsViewModel mVm;

    protected ChooseSpinStationBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setVm(@Nullable StationsViewModel vm);

    public StationsViewModel getVm() {
        return mVm;
    }
}
