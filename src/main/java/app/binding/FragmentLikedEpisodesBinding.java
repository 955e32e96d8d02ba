package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import podcasts.PodcastsViewModel;

/**
 * Generated binding for layout fragment_liked_episodes: the views and variables its screens use.
 */
public abstract class FragmentLikedEpisodesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView episodesRecycler;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final RecyclerView podcastsRecycler;

    @Bindable
    protected PodcastsViewModel mViewModel;

    protected FragmentLikedEpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView episodesRecycler, LinearLayout header, RecyclerView podcastsRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.episodesRecycler = episodesRecycler;
        this.header = header;
        this.podcastsRecycler = podcastsRecycler;
    }

    public abstract void setViewModel(@Nullable PodcastsViewModel viewModel);

    public PodcastsViewModel getViewModel() {
        return mViewModel;
    }
}
