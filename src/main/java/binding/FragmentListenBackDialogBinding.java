package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.binding.PelneFenDialogBinding;
import app.callback.ClickListener;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import viewmodel.ListenBackViewModel;

/**
 * Generated binding implementation for layout fragment_listen_back_dialog.
 */
public class FragmentListenBackDialogBinding extends PelneFenDialogBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.podcastTitle, 2);
        sViewsWithIds.put(R.id.dateText, 3);
        sViewsWithIds.put(R.id.playButton, 4);
        sViewsWithIds.put(R.id.downloadButton, 5);
        sViewsWithIds.put(R.id.openButton, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView podcastTitle;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final Button playButton;
    @NonNull
    private final Button downloadButton;
    @NonNull
    private final Button openButton;
    // android:onClick="@{() -> viewModel.onPlayClick()}"
    private final View.OnClickListener mCallback1;
    // android:onClick="@{() -> viewModel.playbackController.onDownloadClick()}"
    private final View.OnClickListener mCallback2;
    // android:onClick="@{() -> viewModel.onDetailClick()}"
    private final View.OnClickListener mCallback3;

    public FragmentListenBackDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentListenBackDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.podcastTitle = (TextView) bindings[2];
        this.dateText = (TextView) bindings[3];
        this.playButton = (Button) bindings[4];
        this.downloadButton = (Button) bindings[5];
        this.openButton = (Button) bindings[6];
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
            setViewModel((ListenBackViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ListenBackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void handleCallback(int sourceId) {
        ListenBackViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.onPlayClick();
                break;
            case 2:
                viewModel.getPlaybackController().onDownloadClick();
                break;
            case 3:
                viewModel.onDetailClick();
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
        ListenBackViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            this.podcastTitle.setText(viewModel.getTitle().getValue());
            this.dateText.setText(viewModel.getDate().getValue());
            app.ui.ViewExtensionsKtKt.loadImage(this.imageView, viewModel.getImageUrl().getValue());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.playButton.setOnClickListener(mCallback1);
            this.downloadButton.setOnClickListener(mCallback2);
            this.openButton.setOnClickListener(mCallback3);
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
