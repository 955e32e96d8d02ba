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
import app.items.ArticleViewModel;
import ie.communicorp.bellavex.R;

/**
 * Generated binding for layout row_video: the views and variables its screens use.
 */
public abstract class VideoRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @Bindable
    protected ArticleViewModel mViewModel;

    protected VideoRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setViewModel(@Nullable ArticleViewModel viewModel);

    public ArticleViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VideoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<VideoRowBinding>inflateInternal(inflater, R.layout.row_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
