package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.binding.DigicelLoginBinding;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import podcast.presenter.PodcastPresenter;

/**
 * Generated binding implementation for layout activity_digicel_login.
 */
public class ActivityDigicelLoginBinding extends DigicelLoginBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.digicelLoginButton, 1);
        sViewsWithIds.put(R.id.digicelResetPasswordButton, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button digicelLoginButton;
    @NonNull
    private final Button digicelResetPasswordButton;

    public ActivityDigicelLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivityDigicelLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.digicelLoginButton = (Button) bindings[1];
        this.digicelResetPasswordButton = (Button) bindings[2];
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
        if (BR.presenter == variableId) {
            setPresenter((PodcastPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable PodcastPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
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
        PodcastPresenter presenter = mPresenter;
        if ((dirtyFlags & 0x3L) != 0 && presenter != null) {
            // android:onClick="@{() -> presenter.view.showLoading()}": the log-in reads the user again
            this.digicelLoginButton.setOnClickListener(v -> presenter.view.showLoading());
            // android:onClick="@{() -> presenter.view.showContent()}": the telco's reset-password page
            this.digicelResetPasswordButton.setOnClickListener(v -> presenter.view.showContent());
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
