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
import viewmodel.MoodListRowViewModel;

/**
 * Generated binding for layout row_mood_list: the views and variables its screens use.
 */
public abstract class RowMoodListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected MoodListRowViewModel mViewModel;

    protected RowMoodListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable MoodListRowViewModel viewModel);

    public MoodListRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowMoodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowMoodListBinding>inflateInternal(inflater, R.layout.row_mood_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
