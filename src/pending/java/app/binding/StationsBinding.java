package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import binding.HomeLayoutTemplateBinding;
import viewmodels.StationsFragmentVM;

/**
 * Generated binding for layout fragment_stations: the views and variables its screens use.
 */
public abstract class StationsBinding extends ViewDataBinding {
    @NonNull
    public final HomeLayoutTemplateBinding appBar;

    @NonNull
    public final RecyclerView recItems;

    @NonNull
    public final RecyclerView stackItems;

    @Bindable
    protected StationsFragmentVM mViewModel;

    protected StationsBinding(Object _bindingComponent, View _root, int _localFieldCount, HomeLayoutTemplateBinding appBar, RecyclerView recItems, RecyclerView stackItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recItems = recItems;
        this.stackItems = stackItems;
    }

    public abstract void setViewModel(@Nullable StationsFragmentVM viewModel);

    @Nullable
    public StationsFragmentVM getViewModel() {
        return mViewModel;
    }
}
