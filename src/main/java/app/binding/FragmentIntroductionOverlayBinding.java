package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import intro.IntroOverlayViewModel;

/**
 * Generated binding for layout fragment_introduction_overlay: the views and variables its screens use.
 */
public abstract class FragmentIntroductionOverlayBinding extends ViewDataBinding {
    @Bindable
    protected IntroOverlayViewModel mViewModel;

    protected FragmentIntroductionOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable IntroOverlayViewModel viewModel);

    public IntroOverlayViewModel getViewModel() {
        return mViewModel;
    }
}
