package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import scheduling.ScheduleViewModel;

/**
 * Generated binding for layout activity_schedule: the views and variables its screens use.
 */
public abstract class ActivityScheduleBinding extends ViewDataBinding {
    @Bindable
    protected ScheduleViewModel mViewModel;

    protected ActivityScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ScheduleViewModel viewModel);

    public ScheduleViewModel getViewModel() {
        return mViewModel;
    }
}
