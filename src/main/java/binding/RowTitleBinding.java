package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.MutableLiveData;
import app.callback.ClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import viewmodel.TitleRowViewModel;

/**
 * Generated binding implementation for layout row_title.
 */
public class RowTitleBinding extends databinding.RowTitleBinding implements ClickListener.ClickHandler {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.sortButton, 2);
        sViewsWithIds.put(R.id.notificationButton, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final View sortButton;
    @NonNull
    private final CompoundButton notificationButton;
    // the title, the sort button and the notification button go to onClick, onActionClick and onMoreClick
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public RowTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private RowTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.sortButton = (View) bindings[2];
        this.notificationButton = (CompoundButton) bindings[3];
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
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
            setViewModel((TitleRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TitleRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void handleCallback(int sourceId) {
        TitleRowViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        if (sourceId == 1) {
            viewModel.onClick();
        } else if (sourceId == 2) {
            viewModel.onActionClick();
        } else {
            viewModel.onMoreClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // viewModel.title, which the title item posts once made
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleRowViewModel viewModel = mViewModel;
        MutableLiveData<String> title = viewModel != null ? viewModel.getTitle() : null;
        updateLiveDataRegistration(0, title);
        this.titleText.setText(title != null ? title.getValue() : null);
        if ((dirtyFlags & 0x3L) != 0) {
            this.sortButton.setVisibility(viewModel != null && Boolean.TRUE.equals(viewModel.getSort().getValue()) ? View.VISIBLE : View.GONE);
            this.notificationButton.setVisibility(viewModel != null && Boolean.TRUE.equals(viewModel.getNotificationVisible().getValue()) ? View.VISIBLE : View.GONE);
            // android:checked="@={viewModel.notificationEnabled}"
            this.notificationButton.setOnCheckedChangeListener(null);
            this.notificationButton.setChecked(viewModel != null && Boolean.TRUE.equals(viewModel.getNotificationEnabled().getValue()));
            if (viewModel != null) this.notificationButton.setOnCheckedChangeListener((v, checked) -> viewModel.getNotificationEnabled().setValue(checked));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(mCallback1);
            this.sortButton.setOnClickListener(mCallback2);
            this.notificationButton.setOnClickListener(mCallback3);
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.title
    flag mapping end*/
    //end
}
