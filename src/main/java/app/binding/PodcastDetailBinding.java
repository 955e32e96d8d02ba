package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import viewmodel.PodcastDetailViewModel;

/**
 * Generated binding for layout fragment_podcast_detail: the views and variables its screens use.
 */
public abstract class PodcastDetailBinding extends ViewDataBinding {
    @Bindable
    protected PodcastDetailViewModel mViewModel;

    protected PodcastDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PodcastDetailViewModel viewModel);

    public PodcastDetailViewModel getViewModel() {
        return mViewModel;
    }
}
