package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavex.viewmodel.fragment.home.podcasts.series.PodcastSeriesViewModel;

/**
 * Generated binding for layout fragment_series: the views and variables its screens use.
 */
public abstract class SeriesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected PodcastSeriesViewModel mLimitedLiveData;

    protected SeriesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setLimitedLiveData(@Nullable PodcastSeriesViewModel limitedLiveData);

    public PodcastSeriesViewModel getLimitedLiveData() {
        return mLimitedLiveData;
    }
}
