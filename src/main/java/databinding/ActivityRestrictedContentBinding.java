package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.playlist.SelectionViewModel;

/**
 * Generated binding for layout activity_restricted_content: the views and variables its screens use.
 */
public abstract class ActivityRestrictedContentBinding extends ViewDataBinding {
    @Bindable
    protected SelectionViewModel mViewModel;

    protected ActivityRestrictedContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SelectionViewModel viewModel);

    public SelectionViewModel getViewModel() {
        return mViewModel;
    }
}
