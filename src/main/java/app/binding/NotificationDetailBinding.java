package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import series.SeriesViewModel;

/**
 * Generated binding for layout activity_notification_detail: the views and variables its screens use.
 */
public abstract class NotificationDetailBinding extends ViewDataBinding {
    @Bindable
    protected SeriesViewModel mViewModel;

    protected NotificationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SeriesViewModel viewModel);

    public SeriesViewModel getViewModel() {
        return mViewModel;
    }
}
