package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ui.search.PodcastsPresenter;

/**
 * Generated binding for layout fragment_search_podcasts: the views and variables its screens use.
 */
public abstract class FragmentSearchPodcastsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected PodcastsPresenter mViewModel;

    protected FragmentSearchPodcastsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable PodcastsPresenter viewModel);

    public PodcastsPresenter getViewModel() {
        return mViewModel;
    }
}
