package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.FilterSortViewModel;
import ie.communicorp.bellavex.BR;

/**
 * Generated binding for layout fragment_filter_sort_dialog: the views and variables its screens use.
 */
public abstract class FilterSortBindingBase extends ViewDataBinding {
    @Bindable
    protected FilterSortViewModel viewModel;

    protected FilterSortBindingBase(View _root, DataBindingComponent _bindingComponent) {
        // six LiveData slots: oldNew, downloaded, popular, played, newOld, notDownloaded
        super(_bindingComponent, _root, 6);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the Kotlin implementation declares only setViewModel, so the variable is routed here
        if (BR.viewModel == variableId) {
            setViewModel((FilterSortViewModel) variable);
            return true;
        }
        return false;
    }

    public abstract void setViewModel(@Nullable FilterSortViewModel viewModel);

    public FilterSortViewModel getViewModel() {
        return viewModel;
    }
}
