package binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import com.bellavex.model.series.SeriesItem;
import app.binding.NotificationDetailBinding;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import series.SeriesViewModel;

/**
 * Generated binding implementation for layout activity_notification_detail.
 */
public class ActivityNotificationDetailBinding extends NotificationDetailBinding {

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /** The series' title and its notification and auto-download switches. */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.notificationDetailTitle, 1);
        sViewsWithIds.put(R.id.notificationDetailNotify, 2);
        sViewsWithIds.put(R.id.notificationDetailAutoDownload, 3);
    }
    private final TextView notificationDetailTitle;
    private final SwitchCompat notificationDetailNotify;
    private final SwitchCompat notificationDetailAutoDownload;

    public ActivityNotificationDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityNotificationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notificationDetailTitle = (TextView) bindings[1];
        this.notificationDetailNotify = (SwitchCompat) bindings[2];
        this.notificationDetailAutoDownload = (SwitchCompat) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SeriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SeriesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SeriesViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            this.notificationDetailTitle.setText(viewModel.getSelectedSeries().getValue() != null ? viewModel.getSelectedSeries().getValue().getTitle() : null);
            // android:checked="@={viewModel.isLoading}" (new-episode notifications) and
            // android:checked="@={viewModel.isError}" (auto-download)
            this.notificationDetailNotify.setOnCheckedChangeListener(null);
            this.notificationDetailNotify.setChecked(Boolean.TRUE.equals(viewModel.isLoading().getValue()));
            this.notificationDetailNotify.setOnCheckedChangeListener((v, checked) -> keep(viewModel, viewModel.isLoading(), "SettingsNotificationSeries", checked));
            this.notificationDetailAutoDownload.setOnCheckedChangeListener(null);
            this.notificationDetailAutoDownload.setChecked(Boolean.TRUE.equals(viewModel.isError().getValue()));
            this.notificationDetailAutoDownload.setOnCheckedChangeListener((v, checked) -> keep(viewModel, viewModel.isError(), "SettingsAutoDownloadSeries", checked));
        }
        // batch finished
    }

    /**
     * A switch's value goes to its LiveData and, as the series page keeps it
     * (SeriesDetailFragmentVM), into the view model's preferences under the key plus the series id.
     */
    private static void keep(SeriesViewModel viewModel, MutableLiveData<Boolean> value, String key, boolean checked) {
        value.setValue(checked);
        SeriesItem series = viewModel.getSelectedSeries().getValue();
        if (viewModel.getPreferences() != null && series != null) {
            viewModel.getPreferences().edit().putBoolean(key + series.getId(), checked).commit();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
