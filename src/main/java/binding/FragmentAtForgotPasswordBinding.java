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
import app.binding.FragmentForgotPasswordBinding;
import app.shuffle.ShuffleData;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout fragment_at_forgot_password.
 */
public class FragmentAtForgotPasswordBinding extends FragmentForgotPasswordBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emailInput, 1);
        sViewsWithIds.put(R.id.messageText, 2);
        sViewsWithIds.put(R.id.errorText, 3);
        sViewsWithIds.put(R.id.sendButton, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText emailInput;
    @NonNull
    private final TextView messageText;
    @NonNull
    private final TextView errorText;
    @NonNull
    private final Button sendButton;

    public FragmentAtForgotPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentAtForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailInput = (EditText) bindings[1];
        this.messageText = (TextView) bindings[2];
        this.errorText = (TextView) bindings[3];
        this.sendButton = (Button) bindings[4];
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
            setViewModel((ShuffleData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ShuffleData ViewModel) {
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
        ShuffleData viewModel = mViewModel;
        MutableLiveData<String> message = viewModel != null ? viewModel.message : null;
        MutableLiveData<String> error = viewModel != null ? viewModel.error : null;
        updateLiveDataRegistration(0, message);
        updateLiveDataRegistration(1, error);
        this.messageText.setText(message != null ? message.getValue() : null);
        this.errorText.setText(error != null ? error.getValue() : null);
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // android:text="@={viewModel.email}"
            this.emailInput.setText(viewModel.email);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, text -> viewModel.email = text.toString(), null);
            // android:onClick="@{() -> viewModel.sendResetEmail()}"
            this.sendButton.setOnClickListener(v -> viewModel.sendResetEmail());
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
