package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.stack.StackViewModel;
import binding.HomeLayoutTemplateBinding;

/**
 * Generated binding for layout fragment_discover: the views and variables its screens use.
 */
public abstract class FragmentDiscoverBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HomeLayoutTemplateBinding toolbar;

    @Bindable
    protected StackViewModel mViewModel;

    protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, HomeLayoutTemplateBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable StackViewModel viewModel);

    public StackViewModel getViewModel() {
        return mViewModel;
    }
}
