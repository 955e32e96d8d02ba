package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import app.binding.FragmentPasswordBinding;
import app.shuffle.ShuffleLogin;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout fragment_at_password.
 */
public class FragmentAtPasswordBinding extends FragmentPasswordBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emailText, 1);
        sViewsWithIds.put(R.id.passwordInput, 2);
        sViewsWithIds.put(R.id.errorText, 3);
        sViewsWithIds.put(R.id.loginButton, 4);
        sViewsWithIds.put(R.id.forgotPasswordButton, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView emailText;
    @NonNull
    private final EditText passwordInput;
    @NonNull
    private final TextView errorText;
    @NonNull
    private final Button loginButton;
    @NonNull
    private final Button forgotPasswordButton;

    public FragmentAtPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentAtPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailText = (TextView) bindings[1];
        this.passwordInput = (EditText) bindings[2];
        this.errorText = (TextView) bindings[3];
        this.loginButton = (Button) bindings[4];
        this.forgotPasswordButton = (Button) bindings[5];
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
            setViewModel((ShuffleLogin) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ShuffleLogin ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // viewModel.message (0), viewModel.error (1)
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized(this) {
                mDirtyFlags |= 0x4L << localFieldId;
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
        ShuffleLogin viewModel = mViewModel;
        MutableLiveData<String> message = viewModel != null ? viewModel.message : null;
        MutableLiveData<String> error = viewModel != null ? viewModel.error : null;
        updateLiveDataRegistration(0, message);
        updateLiveDataRegistration(1, error);
        this.errorText.setText(error != null ? error.getValue() : null);
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            this.emailText.setText(viewModel.user != null ? viewModel.user.getEmail() : null);
            // android:text="@={viewModel.password}"
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, text -> viewModel.setPassword(text.toString()), null);
            // android:onClick="@{() -> viewModel.onLoginClick()}"
            this.loginButton.setOnClickListener(v -> viewModel.onLoginClick());
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.message
        flag 3 (0x8L): viewModel.error
    flag mapping end*/
    //end
}
