package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.items.PodcastViewModel;
import ie.communicorp.bellavex.R;

/**
 * Generated binding for layout row_podcast: the views and variables its screens use.
 */
public abstract class PodcastRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @Bindable
    protected PodcastViewModel mViewModel;

    protected PodcastRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setViewModel(@Nullable PodcastViewModel viewModel);

    public PodcastViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PodcastRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PodcastRowBinding>inflateInternal(inflater, R.layout.row_podcast, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
