package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ui.search.SearchPresenter;

/**
 * Generated binding for layout fragment_search: the views and variables its screens use.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchView searchView;

    @Bindable
    protected SearchPresenter mViewModel;

    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    public abstract void setViewModel(@Nullable SearchPresenter viewModel);

    public SearchPresenter getViewModel() {
        return mViewModel;
    }
}
