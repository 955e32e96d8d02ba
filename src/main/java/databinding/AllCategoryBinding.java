package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.alert.presenter.AlertPresenter;

/**
 * Generated binding for layout activity_all_category: the views and variables its screens use.
 */
public abstract class AllCategoryBinding extends ViewDataBinding {
    @Bindable
    protected AlertPresenter mPresenter;

    protected AllCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(@Nullable AlertPresenter presenter);

    public AlertPresenter getPresenter() {
        return mPresenter;
    }
}
