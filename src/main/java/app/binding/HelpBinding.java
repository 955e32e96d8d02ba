package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import info.InfoViewModel;

/**
 * Generated binding for layout activity_help: the views and variables its screens use.
 */
public abstract class HelpBinding extends ViewDataBinding {
    @Bindable
    protected InfoViewModel mData;

    protected HelpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable InfoViewModel data);

    public InfoViewModel getData() {
        return mData;
    }
}
