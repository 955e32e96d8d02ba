package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import passcode.PasscodeFragment;

/**
 * Generated binding implementation for layout fragment_dialog_login.
 */
public class FragmentDialogLoginBinding extends ViewDataBinding {

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /** The passcode field; what is typed goes to the view model's passcodeLiveData. */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.debugPasscode, 1);
    }
    private final EditText debugPasscode;
    // variables
    @Bindable
    @Nullable
    private PasscodeFragment mViewModel;
    @Nullable
    private android.text.TextWatcher mPasscodeWatcher;

    public FragmentDialogLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentDialogLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.debugPasscode = (EditText) bindings[1];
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
            setViewModel((PasscodeFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PasscodeFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public PasscodeFragment getViewModel() {
        return mViewModel;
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
        PasscodeFragment viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0 && mPasscodeWatcher != null) {
            this.debugPasscode.removeTextChangedListener(mPasscodeWatcher);
            mPasscodeWatcher = null;
        }
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // android:text="@={viewModel.passcodeLiveData}": the typed text goes to the view model
            mPasscodeWatcher = new android.text.TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(android.text.Editable s) {
                    viewModel.getPasscodeLiveData().setValue(s.toString());
                }
            };
            this.debugPasscode.addTextChangedListener(mPasscodeWatcher);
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
