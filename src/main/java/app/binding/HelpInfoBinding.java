package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import infodialog.InfoDialogViewModel;

/**
 * Generated binding for layout activity_help_info: the views and variables its screens use.
 */
public abstract class HelpInfoBinding extends ViewDataBinding {
    @Bindable
    protected InfoDialogViewModel mData;

    protected HelpInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable InfoDialogViewModel data);

    public InfoDialogViewModel getData() {
        return mData;
    }
}
