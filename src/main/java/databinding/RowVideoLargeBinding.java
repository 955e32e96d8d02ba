package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ie.communicorp.bellavex.R;
import viewmodel.VideoRowViewModel;

/**
 * Generated binding for layout row_video_large: the views and variables its screens use.
 */
public abstract class RowVideoLargeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @Bindable
    protected VideoRowViewModel mViewModel;

    protected RowVideoLargeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setViewModel(@Nullable VideoRowViewModel viewModel);

    public VideoRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowVideoLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowVideoLargeBinding>inflateInternal(inflater, R.layout.row_video_large, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
