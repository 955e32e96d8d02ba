package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.callback.ClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ScheduleRowBinding;
import app.items.ScheduleViewModel;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout row_schedule.
 */
public class RowScheduleBinding extends ScheduleRowBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scheduleImage, 1);
        sViewsWithIds.put(R.id.scheduleTitle, 2);
        sViewsWithIds.put(R.id.scheduleTime, 3);
        sViewsWithIds.put(R.id.scheduleLive, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView scheduleTitle;
    @NonNull
    private final TextView scheduleTime;
    @NonNull
    private final View scheduleLive;
    // a tap on the row reports its schedule entry to the row's view (the adapter's holder)
    private final View.OnClickListener mCallback1;

    public RowScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scheduleTitle = (TextView) bindings[2];
        this.scheduleTime = (TextView) bindings[3];
        this.scheduleLive = (View) bindings[4];
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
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
            setViewModel((ScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ScheduleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void handleCallback(int sourceId) {
        ScheduleViewModel viewModel = mViewModel;
        if (viewModel != null && viewModel.view != null && viewModel.getSchedule() != null) {
            viewModel.view.onScheduleSelected(viewModel.getSchedule());
        }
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
        ScheduleViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // title holds the show's logo URL (ScheduleDayAdapter), subtitle the entry's time
            app.ui.ViewExtensionsKtKt.loadImage(this.scheduleImage, viewModel != null ? viewModel.getTitle().getValue() : null);
            this.scheduleTitle.setText(viewModel != null && viewModel.getShow() != null ? viewModel.getShow().getTitle() : null);
            this.scheduleTime.setText(viewModel != null ? viewModel.getSubtitle().getValue() : null);
            this.scheduleLive.setVisibility(viewModel != null && Boolean.TRUE.equals(viewModel.getLive().getValue()) ? View.VISIBLE : View.GONE);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
