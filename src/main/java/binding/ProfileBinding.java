package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import profile.ProfileViewModel;

/**
 * Generated binding for layout activity_profile: the views and variables its screens use.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    @Bindable
    protected ProfileViewModel mVm;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable ProfileViewModel vm);

    public ProfileViewModel getVm() {
        return mVm;
    }
}
