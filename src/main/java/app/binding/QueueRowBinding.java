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
import app.items.PodcastDetailViewModel;
import ie.communicorp.bellavex.R;

/**
 * Generated binding for layout row_queue: the views and variables its screens use.
 */
public abstract class QueueRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView target;

    @Bindable
    protected PodcastDetailViewModel mViewModel;

    protected QueueRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView target) {
        super(_bindingComponent, _root, _localFieldCount);
        this.target = target;
    }

    public abstract void setViewModel(@Nullable PodcastDetailViewModel viewModel);

    public PodcastDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static QueueRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<QueueRowBinding>inflateInternal(inflater, R.layout.row_queue, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
