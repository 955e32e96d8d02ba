package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.stations.StationsViewModel;

/**
 * Generated binding for layout activity_choose_station: the views and variables its screens use.
 */
public abstract class ChooseStationBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    @Bindable
    protected StationsViewModel mViewModel;

    protected ChooseStationBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setViewModel(@Nullable StationsViewModel viewModel);

    public StationsViewModel getViewModel() {
        return mViewModel;
    }
}
