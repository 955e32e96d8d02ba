package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import app.callback.ClickListener;
import app.binding.QueueRowBinding;
import app.items.PodcastDetailViewModel;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout row_queue.
 */
public class RowQueueBinding extends QueueRowBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.target, 1);
        sViewsWithIds.put(R.id.queueTitle, 2);
        sViewsWithIds.put(R.id.queueSelect, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView queueTitle;
    @NonNull
    private final CheckBox queueSelect;
    // the check box marks the row's episode for "Remove from queue" (PodcastItem.isSelected)
    private final View.OnClickListener mCallback1;

    public RowQueueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowQueueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.queueTitle = (TextView) bindings[2];
        this.queueSelect = (CheckBox) bindings[3];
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
            setViewModel((PodcastDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PodcastDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void handleCallback(int sourceId) {
        PodcastDetailViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.podcastItem.setSelected(queueSelect.isChecked());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // viewModel.downloaded: the queue screen's edit mode
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PodcastDetailViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> editMode = viewModel != null ? viewModel.getDownloaded() : null;
        updateLiveDataRegistration(0, editMode);
        if ((dirtyFlags & 0x3L) != 0) {
            this.queueTitle.setText(viewModel != null ? viewModel.getTitle().getValue() : null);
            this.queueSelect.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            boolean editing = editMode != null && Boolean.TRUE.equals(editMode.getValue());
            this.queueSelect.setVisibility(editing ? View.VISIBLE : View.GONE);
            this.queueSelect.setChecked(viewModel != null && viewModel.podcastItem.isSelected());
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.downloaded
    flag mapping end*/
    //end
}
