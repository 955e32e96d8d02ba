package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.LiveFragment;
import binding.HomePagerLayoutTemplateBinding;

/**
 * Generated binding for layout fragment_video: the views and variables its screens use.
 */
public abstract class VideoFragmentBinding extends ViewDataBinding {
    @NonNull
    public final HomePagerLayoutTemplateBinding pagerLayout;

    @Bindable
    protected LiveFragment mViewModel;

    protected VideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, HomePagerLayoutTemplateBinding pagerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerLayout = pagerLayout;
    }

    public abstract void setViewModel(@Nullable LiveFragment viewModel);

    public LiveFragment getViewModel() {
        return mViewModel;
    }
}
