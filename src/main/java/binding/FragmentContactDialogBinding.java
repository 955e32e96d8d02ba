package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.callback.ClickListener;
import app.debug.DebugViewModel;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout fragment_contact_dialog.
 */
public class FragmentContactDialogBinding extends app.binding.FragmentContactDialogBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.whatsappButton, 1);
        sViewsWithIds.put(R.id.textButton, 2);
        sViewsWithIds.put(R.id.twitterButton, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button whatsappButton;
    @NonNull
    private final Button textButton;
    @NonNull
    private final Button twitterButton;
    // android:onClick="@{() -> viewModel.view.onShowLogs()}" (the show's WhatsApp)
    private final View.OnClickListener mCallback1;
    // android:onClick="@{() -> viewModel.view.onShowFlags()}" (a text to the show)
    private final View.OnClickListener mCallback2;
    // android:onClick="@{() -> viewModel.view.onShowNetwork()}" (the show's Twitter)
    private final View.OnClickListener mCallback3;

    public FragmentContactDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentContactDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.whatsappButton = (Button) bindings[1];
        this.textButton = (Button) bindings[2];
        this.twitterButton = (Button) bindings[3];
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
            setViewModel((DebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DebugViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void handleCallback(int sourceId) {
        DebugViewModel viewModel = mViewModel;
        if (viewModel == null || viewModel.view == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.view.onShowLogs();
                break;
            case 2:
                viewModel.view.onShowFlags();
                break;
            case 3:
                viewModel.view.onShowNetwork();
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
        if ((dirtyFlags & 0x2L) != 0) {
            this.whatsappButton.setOnClickListener(mCallback1);
            this.textButton.setOnClickListener(mCallback2);
            this.twitterButton.setOnClickListener(mCallback3);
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
