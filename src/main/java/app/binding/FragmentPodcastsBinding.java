package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import binding.HomePagerLayoutTemplateBinding;
import viewmodel.PodcastsViewModel;

/**
 * Generated binding for layout fragment_podcasts: the views and variables its screens use.
 */
public abstract class FragmentPodcastsBinding extends ViewDataBinding {
    @NonNull
    public final HomePagerLayoutTemplateBinding pagerLayout;

    @Bindable
    protected PodcastsViewModel mVm;

    protected FragmentPodcastsBinding(Object _bindingComponent, View _root, int _localFieldCount, HomePagerLayoutTemplateBinding pagerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerLayout = pagerLayout;
    }

    public abstract void setVm(@Nullable PodcastsViewModel vm);

    public PodcastsViewModel getVm() {
        return mVm;
    }
}
