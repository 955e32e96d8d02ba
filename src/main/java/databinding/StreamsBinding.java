package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.streams.StreamViewModel;

/**
 * Generated binding for layout fragment_streams: the views and variables its screens use.
 */
public abstract class StreamsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvStreams;

    @Bindable
    protected StreamViewModel mViewModel;

    protected StreamsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvStreams) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvStreams = rvStreams;
    }

    public abstract void setViewModel(@Nullable StreamViewModel viewModel);

    public StreamViewModel getViewModel() {
        return mViewModel;
    }
}
