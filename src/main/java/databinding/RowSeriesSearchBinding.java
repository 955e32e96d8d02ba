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
import app.items.SeriesModel;
import ie.communicorp.bellavex.R;

/**
 * Generated binding for layout row_series_search: the views and variables its screens use.
 */
public abstract class RowSeriesSearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logo;

    @Bindable
    protected SeriesModel mViewModel;

    protected RowSeriesSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
    }

    public abstract void setViewModel(@Nullable SeriesModel viewModel);

    public SeriesModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowSeriesSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowSeriesSearchBinding>inflateInternal(inflater, R.layout.row_series_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
