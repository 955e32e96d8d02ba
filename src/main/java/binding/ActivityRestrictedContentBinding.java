package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.playlist.SelectionViewModel;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout activity_restricted_content.
 */
public class ActivityRestrictedContentBinding extends databinding.ActivityRestrictedContentBinding {

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /** The guest launches left (the view model's position), the sign-in button and the close button. */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.restrictedLaunchesLeft, 1);
        sViewsWithIds.put(R.id.restrictedSignIn, 2);
        sViewsWithIds.put(R.id.restrictedClose, 3);
    }
    private final TextView restrictedLaunchesLeft;
    private final Button restrictedSignIn;
    private final Button restrictedClose;

    public ActivityRestrictedContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityRestrictedContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.restrictedLaunchesLeft = (TextView) bindings[1];
        this.restrictedSignIn = (Button) bindings[2];
        this.restrictedClose = (Button) bindings[3];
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
            setViewModel((SelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SelectionViewModel ViewModel) {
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
        SelectionViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            Integer left = viewModel.getPosition().getValue();
            this.restrictedLaunchesLeft.setText(getRoot().getResources().getString(
                    R.string.restricted_content_launches_left, left != null ? left : 0));
            // android:onClick="@{() -> viewModel.view.showError()}": the guest is signed out and the
            // app relaunched to sign in.
            this.restrictedSignIn.setOnClickListener(v -> {
                if (viewModel.view != null) {
                    viewModel.view.showError();
                }
            });
            // android:onClick="@{() -> viewModel.view.close()}"
            this.restrictedClose.setOnClickListener(v -> {
                if (viewModel.view != null) {
                    viewModel.view.close();
                }
            });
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
