package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated binding for layout fragment_podcast_publishers: the views and variables its screens use.
 */
public abstract class FragmentPodcastPublishersBinding extends ViewDataBinding {
    @NonNull
    public final BannerCarouselBinding bannerContainer;

    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentPodcastPublishersBinding(Object _bindingComponent, View _root, int _localFieldCount, BannerCarouselBinding bannerContainer, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.recyclerView = recyclerView;
    }
}
