package app.binding;

import account.AppLaunchViewModel;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated binding for layout activity_intro: the views and variables its screens use.
 */
public abstract class SplashBinding extends ViewDataBinding {
    @Bindable
    protected AppLaunchViewModel mData;

    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable AppLaunchViewModel data);

    @Nullable
    public AppLaunchViewModel getData() {
        return mData;
    }
}
