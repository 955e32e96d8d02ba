package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavex.viewmodel.fragment.home.podcasts.myepisodes.PodcastMyEpisodesFragmentVM;

/**
 * Generated binding for layout fragment_podcast_my_episodes: the views and variables its screens use.
 */
public abstract class FragmentPodcastMyEpisodesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected PodcastMyEpisodesFragmentVM mViewModel;

    protected FragmentPodcastMyEpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable PodcastMyEpisodesFragmentVM viewModel);

    public PodcastMyEpisodesFragmentVM getViewModel() {
        return mViewModel;
    }
}
