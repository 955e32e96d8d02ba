package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import playback2.NowNextViewModel;

/**
 * Generated binding for layout fragment_live: the views and variables its screens use.
 */
public abstract class FragmentLiveBinding extends ViewDataBinding {
    @Bindable
    protected NowNextViewModel mViewModel;

    protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable NowNextViewModel viewModel);

    public NowNextViewModel getViewModel() {
        return mViewModel;
    }
}
