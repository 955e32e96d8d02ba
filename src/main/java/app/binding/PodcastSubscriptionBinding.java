package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.bellavex.viewmodel.fragment.home.podcasts.subscriptions.PodcastSubscriptionDialogFragmentVM;

/**
 * Generated binding for layout fragment_podcast_subscription_dialog: the views and variables its screens use.
 */
public abstract class PodcastSubscriptionBinding extends ViewDataBinding {
    @Bindable
    protected PodcastSubscriptionDialogFragmentVM mViewModel;

    protected PodcastSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PodcastSubscriptionDialogFragmentVM viewModel);

    public PodcastSubscriptionDialogFragmentVM getViewModel() {
        return mViewModel;
    }
}
