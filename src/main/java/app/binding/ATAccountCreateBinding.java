package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.accountcreate.ATAccountCreateViewModel;

/**
 * Generated binding for layout activity_at_account_create: the views and variables its screens use.
 */
public abstract class ATAccountCreateBinding extends ViewDataBinding {
    @Bindable
    protected ATAccountCreateViewModel mData;

    protected ATAccountCreateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ATAccountCreateViewModel data);

    public ATAccountCreateViewModel getData() {
        return mData;
    }
}
