package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ie.communicorp.bellavex.R;
import viewmodel.PodcastListRowViewModel;

/**
 * Generated binding for layout row_podcasts_list: the views and variables its screens use.
 */
public abstract class RowPodcastsListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected PodcastListRowViewModel mViewModel;

    protected RowPodcastsListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable PodcastListRowViewModel viewModel);

    public PodcastListRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowPodcastsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowPodcastsListBinding>inflateInternal(inflater, R.layout.row_podcasts_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
