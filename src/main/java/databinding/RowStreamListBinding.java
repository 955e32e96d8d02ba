package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ie.communicorp.bellavex.R;
import viewmodel.StreamListRowViewModel;

/**
 * Generated binding for layout row_stream_list: the views and variables its screens use.
 */
public abstract class RowStreamListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected StreamListRowViewModel mViewModel;

    protected RowStreamListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable StreamListRowViewModel viewModel);

    public StreamListRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowStreamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowStreamListBinding>inflateInternal(inflater, R.layout.row_stream_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
