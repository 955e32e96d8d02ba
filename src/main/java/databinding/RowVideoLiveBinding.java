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
import app.binding.LiveRowBinding;
import ie.communicorp.bellavex.R;
import viewmodel.LiveRowViewModel;

/**
 * Generated binding for layout row_video_live: the views and variables its screens use.
 */
public abstract class RowVideoLiveBinding extends LiveRowBinding {
    @Bindable
    protected LiveRowViewModel mViewModel;

    protected RowVideoLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount, image);
    }

    public abstract void setViewModel(@Nullable LiveRowViewModel viewModel);

    public LiveRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowVideoLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowVideoLiveBinding>inflateInternal(inflater, R.layout.row_video_live, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
