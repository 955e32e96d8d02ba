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
import viewmodel.PublisherListRowViewModel;

/**
 * Generated binding for layout row_publisher_list: the views and variables its screens use.
 */
public abstract class RowPublisherListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected PublisherListRowViewModel mViewModel;

    protected RowPublisherListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable PublisherListRowViewModel viewModel);

    public PublisherListRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowPublisherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowPublisherListBinding>inflateInternal(inflater, R.layout.row_publisher_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
