package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.categories.PodcastCategoriesViewModel;

/**
 * Generated binding for layout fragment_podcast_categories: the views and variables its screens use.
 */
public abstract class FragmentPodcastCategoriesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected PodcastCategoriesViewModel mViewModel;

    protected FragmentPodcastCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable PodcastCategoriesViewModel viewModel);

    public PodcastCategoriesViewModel getViewModel() {
        return mViewModel;
    }
}
