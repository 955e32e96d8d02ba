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
import viewmodel.VideoListRowViewModel;

/**
 * Generated binding for layout row_video_list: the views and variables its screens use.
 */
public abstract class RowVideoListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected VideoListRowViewModel mViewModel;

    protected RowVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable VideoListRowViewModel viewModel);

    public VideoListRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowVideoListBinding>inflateInternal(inflater, R.layout.row_video_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
