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
 * Generated binding for layout row_series: the views and variables its screens use.
 */
public abstract class RowSeriesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logo;

    @Bindable
    protected SeriesModel mModel;

    protected RowSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
    }

    public abstract void setModel(@Nullable SeriesModel model);

    public SeriesModel getModel() {
        return mModel;
    }

    @NonNull
    public static RowSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowSeriesBinding>inflateInternal(inflater, R.layout.row_series, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
