package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import binding.HomePagerLayoutTemplateBinding;
import podcast.screen.ScreenPresenter;

/**
 * Generated binding for layout fragment_liked: the views and variables its screens use.
 */
public abstract class FragmentLikedBinding extends ViewDataBinding {
    @NonNull
    public final HomePagerLayoutTemplateBinding toolbar;

    @Bindable
    protected ScreenPresenter mViewModel;

    protected FragmentLikedBinding(Object _bindingComponent, View _root, int _localFieldCount, HomePagerLayoutTemplateBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ScreenPresenter viewModel);

    public ScreenPresenter getViewModel() {
        return mViewModel;
    }
}
