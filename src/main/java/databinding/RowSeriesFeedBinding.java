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
import viewmodel.SeriesRowViewModel;

/**
 * Generated binding for layout row_series_feed: the views and variables its screens use.
 */
public abstract class RowSeriesFeedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @Bindable
    protected SeriesRowViewModel mViewModel;

    protected RowSeriesFeedBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setViewModel(@Nullable SeriesRowViewModel viewModel);

    public SeriesRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowSeriesFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowSeriesFeedBinding>inflateInternal(inflater, R.layout.row_series_feed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
