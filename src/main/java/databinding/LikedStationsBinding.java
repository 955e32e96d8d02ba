package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.BannerCarouselBinding;
import items.ItemsViewModel;

/**
 * Generated binding for layout fragment_liked_stations: the views and variables its screens use.
 */
public abstract class LikedStationsBinding extends ViewDataBinding {
    @NonNull
    public final BannerCarouselBinding llBanner;

    @NonNull
    public final RecyclerView rvItems;

    @Bindable
    protected ItemsViewModel mViewModel;

    protected LikedStationsBinding(Object _bindingComponent, View _root, int _localFieldCount, BannerCarouselBinding llBanner, RecyclerView rvItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBanner = llBanner;
        this.rvItems = rvItems;
    }

    public abstract void setViewModel(@Nullable ItemsViewModel viewModel);

    public ItemsViewModel getViewModel() {
        return mViewModel;
    }
}
