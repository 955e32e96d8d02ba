package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import viewmodel.PodcastDialogViewModel;

/**
 * Generated binding for layout fragment_podcast_dialog: the views and variables its screens use.
 */
public abstract class FragmentPodcastDialogBinding extends ViewDataBinding {
    @Bindable
    protected PodcastDialogViewModel mVm;

    protected FragmentPodcastDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable PodcastDialogViewModel vm);

    public PodcastDialogViewModel getVm() {
        return mVm;
    }
}
