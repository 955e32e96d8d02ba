package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import app.binding.EmailVerificationBinding;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import user.account.ShuffleEmailRequest;

/**
 * Generated binding implementation for layout fragment_at_email_verif.
 */
public class FragmentAtEmailVerifBinding extends EmailVerificationBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageText, 1);
        sViewsWithIds.put(R.id.resendButton, 2);
        sViewsWithIds.put(R.id.continueButton, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView messageText;
    @NonNull
    private final Button resendButton;
    @NonNull
    private final Button continueButton;

    public FragmentAtEmailVerifBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentAtEmailVerifBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.resendButton = (Button) bindings[2];
        this.continueButton = (Button) bindings[3];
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
            setViewModel((ShuffleEmailRequest) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ShuffleEmailRequest ViewModel) {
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
        ShuffleEmailRequest viewModel = mViewModel;
        MutableLiveData<String> message = viewModel != null ? viewModel.message : null;
        MutableLiveData<String> error = viewModel != null ? viewModel.error : null;
        updateLiveDataRegistration(0, message);
        updateLiveDataRegistration(1, error);
        String errorValue = error != null ? error.getValue() : null;
        this.messageText.setText(errorValue != null ? errorValue : (message != null ? message.getValue() : null));
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // android:onClick="@{() -> viewModel.resendVerificationEmail()}"
            this.resendButton.setOnClickListener(v -> viewModel.resendVerificationEmail());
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
