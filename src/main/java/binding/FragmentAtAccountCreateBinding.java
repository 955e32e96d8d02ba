package binding;

import accountcreate.AccountCreateViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import app.editor.EditorActionBinder;
import com.google.android.material.textfield.TextInputLayout;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout fragment_at_account_create.
 */
public class FragmentAtAccountCreateBinding extends databinding.FragmentAtAccountCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emailConfirmCreateLayout, 1);
        sViewsWithIds.put(R.id.passwordConfirmCreateLayout, 2);
        sViewsWithIds.put(R.id.passwordCreateLayout, 3);
        sViewsWithIds.put(R.id.emailText, 4);
        sViewsWithIds.put(R.id.emailConfirmInput, 5);
        sViewsWithIds.put(R.id.passwordInput, 6);
        sViewsWithIds.put(R.id.passwordConfirmInput, 7);
        sViewsWithIds.put(R.id.errorText, 8);
        sViewsWithIds.put(R.id.createButton, 9);
        sViewsWithIds.put(R.id.firstNameCreateLayout, 10);
        sViewsWithIds.put(R.id.firstNameInput, 11);
        sViewsWithIds.put(R.id.lastNameCreateLayout, 12);
        sViewsWithIds.put(R.id.lastNameInput, 13);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView emailText;
    @NonNull
    private final EditText emailConfirmInput;
    @NonNull
    private final EditText passwordInput;
    @NonNull
    private final EditText passwordConfirmInput;
    @NonNull
    private final TextView errorText;
    @NonNull
    private final Button createButton;
    @NonNull
    private final TextInputLayout firstNameCreateLayout;
    @NonNull
    private final EditText firstNameInput;
    @NonNull
    private final TextInputLayout lastNameCreateLayout;
    @NonNull
    private final EditText lastNameInput;

    public FragmentAtAccountCreateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAtAccountCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TextInputLayout) bindings[1], (TextInputLayout) bindings[2], (TextInputLayout) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailText = (TextView) bindings[4];
        this.emailConfirmInput = (EditText) bindings[5];
        this.passwordInput = (EditText) bindings[6];
        this.passwordConfirmInput = (EditText) bindings[7];
        this.errorText = (TextView) bindings[8];
        this.createButton = (Button) bindings[9];
        this.firstNameCreateLayout = (TextInputLayout) bindings[10];
        this.firstNameInput = (EditText) bindings[11];
        this.lastNameCreateLayout = (TextInputLayout) bindings[12];
        this.lastNameInput = (EditText) bindings[13];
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
            setViewModel((AccountCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AccountCreateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // viewModel.error
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel's form errors (firstNameError, lastNameError, passwordError)
        if (localFieldId == 1) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
        AccountCreateViewModel viewModel = mViewModel;
        MutableLiveData<String> error = viewModel != null ? viewModel.error : null;
        updateLiveDataRegistration(0, error);
        this.errorText.setText(error != null ? error.getValue() : null);
        updateRegistration(1, viewModel);
        if (viewModel != null) {
            this.firstNameCreateLayout.setError(viewModel.firstNameError);
            this.lastNameCreateLayout.setError(viewModel.lastNameError);
        }
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            this.emailText.setText(viewModel.email);
            // android:text="@={viewModel.emailConfirm}", "@={viewModel.password}", "@={viewModel.passwordConfirm}"
            TextViewBindingAdapter.setTextWatcher(this.emailConfirmInput, null, null, text -> viewModel.setEmailConfirm(text.toString()), null);
            // android:text="@={viewModel.firstName}", "@={viewModel.lastName}"
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, text -> viewModel.firstName = text.toString(), null);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, text -> viewModel.lastName = text.toString(), null);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, text -> viewModel.password = text.toString(), null);
            TextViewBindingAdapter.setTextWatcher(this.passwordConfirmInput, null, null, text -> viewModel.setPasswordConfirm(text.toString()), null);
            // android:onClick="@{() -> viewModel.onCreateClick()}"
            this.createButton.setOnClickListener(v -> viewModel.onCreateClick());
            // app:onEditorAction="@{viewModel}": the last field's done key submits the form
            EditorActionBinder.bindEditorAction(this.passwordConfirmInput, viewModel);
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.error
        flag 3 (0x8L): viewModel (form errors)
    flag mapping end*/
    //end
}
