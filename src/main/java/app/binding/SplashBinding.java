package app.binding;

import account.AppLaunchViewModel;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated binding for layout activity_intro: the views and variables its screens use.
 */
public abstract class SplashBinding extends ViewDataBinding {
    @NonNull
    public final ImageView splash;

    @Bindable
    protected AppLaunchViewModel mData;

    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView splash) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splash = splash;
    }

    public abstract void setData(@Nullable AppLaunchViewModel data);

    public AppLaunchViewModel getData() {
        return mData;
    }
}
