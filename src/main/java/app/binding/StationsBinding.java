package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.stations2.StationsFragment;
import binding.HomeLayoutTemplateBinding;
import com.bellavex.view.view.StationsRecyclerView;

/**
 * Generated binding for layout fragment_stations: the views and variables its screens use.
 */
public abstract class StationsBinding extends ViewDataBinding {
    @NonNull
    public final HomeLayoutTemplateBinding appBar;

    @NonNull
    public final StationsRecyclerView recItems;

    @NonNull
    public final RecyclerView stackItems;

    @Bindable
    protected StationsFragment mViewModel;

    protected StationsBinding(Object _bindingComponent, View _root, int _localFieldCount, HomeLayoutTemplateBinding appBar, StationsRecyclerView recItems, RecyclerView stackItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recItems = recItems;
        this.stackItems = stackItems;
    }

    public abstract void setViewModel(@Nullable StationsFragment viewModel);

    public StationsFragment getViewModel() {
        return mViewModel;
    }
}
