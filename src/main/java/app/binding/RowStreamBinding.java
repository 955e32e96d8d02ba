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
import app.items.StreamModel;
import ie.communicorp.bellavex.R;

/**
 * Generated binding for layout row_stream: the views and variables its screens use.
 */
public abstract class RowStreamBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @Bindable
    protected StreamModel mViewModel;

    protected RowStreamBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setViewModel(@Nullable StreamModel viewModel);

    public StreamModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowStreamBinding>inflateInternal(inflater, R.layout.row_stream, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
