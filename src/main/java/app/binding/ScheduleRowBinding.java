package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.items.ScheduleViewModel;
import ie.communicorp.bellavex.R;

/**
 * Generated binding for layout row_schedule: the views and variables its screens use.
 */
public abstract class ScheduleRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView scheduleImage;

    @Bindable
    protected ScheduleViewModel mViewModel;

    protected ScheduleRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView scheduleImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scheduleImage = scheduleImage;
    }

    public abstract void setViewModel(@Nullable ScheduleViewModel viewModel);

    public ScheduleViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ScheduleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ScheduleRowBinding>inflateInternal(inflater, R.layout.row_schedule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
