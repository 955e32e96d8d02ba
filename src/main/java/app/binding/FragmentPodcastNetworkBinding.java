package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavex.viewmodel.fragment.home.podcasts.publishers.PodcastNetworkFragmentVM;

/**
 * Generated binding for layout fragment_podcast_network: the views and variables its screens use.
 */
public abstract class FragmentPodcastNetworkBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected PodcastNetworkFragmentVM mViewModel;

    protected FragmentPodcastNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable PodcastNetworkFragmentVM viewModel);

    public PodcastNetworkFragmentVM getViewModel() {
        return mViewModel;
    }
}
