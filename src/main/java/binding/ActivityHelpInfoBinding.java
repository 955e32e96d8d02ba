package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.binding.HelpInfoBinding;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import infodialog.InfoDialogViewModel;

/**
 * Generated binding implementation for layout activity_help_info.
 */
public class ActivityHelpInfoBinding extends HelpInfoBinding {

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /** The topic's title and text, and the button that closes the screen. */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.helpInfoTitle, 1);
        sViewsWithIds.put(R.id.helpInfoMessage, 2);
        sViewsWithIds.put(R.id.helpInfoClose, 3);
    }
    private final TextView helpInfoTitle;
    private final TextView helpInfoMessage;
    private final Button helpInfoClose;

    public ActivityHelpInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityHelpInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.helpInfoTitle = (TextView) bindings[1];
        this.helpInfoMessage = (TextView) bindings[2];
        this.helpInfoClose = (Button) bindings[3];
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
        if (BR.data == variableId) {
            setData((InfoDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable InfoDialogViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
        InfoDialogViewModel data = mData;
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            this.helpInfoTitle.setText(data.getDialogTitle().getValue());
            this.helpInfoMessage.setText(data.getDialogMessage().getValue());
            // android:onClick="@{() -> data.onCloseClick()}"
            this.helpInfoClose.setOnClickListener(v -> data.onCloseClick());
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
