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
import app.items.PublisherViewModel;
import ie.communicorp.bellavex.R;

/**
 * Generated binding for layout button_podcast_publisher: the views and variables its screens use.
 */
public abstract class PublisherButtonBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @Bindable
    protected PublisherViewModel mViewModel;

    protected PublisherButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setViewModel(@Nullable PublisherViewModel viewModel);

    public PublisherViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PublisherButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PublisherButtonBinding>inflateInternal(inflater, R.layout.button_podcast_publisher, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
