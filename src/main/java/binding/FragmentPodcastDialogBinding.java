package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.callback.ClickListener;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import viewmodel.PodcastDialogViewModel;

/**
 * Generated binding implementation for layout fragment_podcast_dialog.
 */
public class FragmentPodcastDialogBinding extends app.binding.FragmentPodcastDialogBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.podcastTitle, 1);
        sViewsWithIds.put(R.id.downloadButton, 2);
        sViewsWithIds.put(R.id.queueButton, 3);
        sViewsWithIds.put(R.id.openButton, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView podcastTitle;
    @NonNull
    private final Button downloadButton;
    @NonNull
    private final Button queueButton;
    @NonNull
    private final Button openButton;
    // android:onClick="@{() -> vm.playbackController.onDownloadClick()}"
    private final View.OnClickListener mCallback1;
    // android:onClick="@{() -> vm.onQueueClick()}"
    private final View.OnClickListener mCallback2;
    // android:onClick="@{() -> vm.onOpenClick()}"
    private final View.OnClickListener mCallback3;

    public FragmentPodcastDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentPodcastDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.podcastTitle = (TextView) bindings[1];
        this.downloadButton = (Button) bindings[2];
        this.queueButton = (Button) bindings[3];
        this.openButton = (Button) bindings[4];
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
        if (BR.vm == variableId) {
            setVm((PodcastDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable PodcastDialogViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void handleCallback(int sourceId) {
        PodcastDialogViewModel vm = mVm;
        if (vm == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                vm.getPlaybackController().onDownloadClick();
                break;
            case 2:
                vm.onQueueClick();
                break;
            case 3:
                vm.onOpenClick();
                break;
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
        PodcastDialogViewModel vm = mVm;
        if ((dirtyFlags & 0x3L) != 0) {
            this.podcastTitle.setText(vm != null ? vm.getTitle().getValue() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.downloadButton.setOnClickListener(mCallback1);
            this.queueButton.setOnClickListener(mCallback2);
            this.openButton.setOnClickListener(mCallback3);
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
