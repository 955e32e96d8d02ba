package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import app.alert.viewmodel.AlertViewModel;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout fragment_alert.
 */
public class FragmentAlertBinding extends app.binding.FragmentAlertBinding {

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /** The alert's image, title and text, and the button that marks it shown. */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.alertImage, 1);
        sViewsWithIds.put(R.id.alertTitle, 2);
        sViewsWithIds.put(R.id.alertBody, 3);
        sViewsWithIds.put(R.id.alertButton, 4);
    }
    private final ImageView alertImage;
    private final TextView alertTitle;
    private final TextView alertBody;
    private final Button alertButton;

    public FragmentAlertBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.alertImage = (ImageView) bindings[1];
        this.alertTitle = (TextView) bindings[2];
        this.alertBody = (TextView) bindings[3];
        this.alertButton = (Button) bindings[4];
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
            setViewModel((AlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AlertViewModel ViewModel) {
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
        AlertViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            app.ui.ViewExtensionsKtKt.loadImage(this.alertImage, viewModel.getImageUrl().getValue());
            this.alertTitle.setText(viewModel.getTitle().getValue());
            this.alertBody.setText(viewModel.getBody().getValue());
            // android:onClick="@{() -> viewModel.saveAlertShown()}": the alert is marked shown and
            // the dialog closes.
            this.alertButton.setOnClickListener(v -> {
                viewModel.saveAlertShown();
                FragmentManager.<DialogFragment>findFragment(v).dismiss();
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
