package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavex.viewmodel.fragment.home.podcasts.series.SeriesDetailFragmentVM;

/**
 * Generated binding for layout fragment_series_detail: the views and variables its screens use.
 */
public abstract class SeriesDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected SeriesDetailFragmentVM mLimitedLiveData;

    protected SeriesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setLimitedLiveData(@Nullable SeriesDetailFragmentVM limitedLiveData);

    public SeriesDetailFragmentVM getLimitedLiveData() {
        return mLimitedLiveData;
    }
}
