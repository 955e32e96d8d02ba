package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.viewmodel.common.DialogViewModel;
import com.bellavex.view.widget.OnboardingPager;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout activity_onboarding.
 */
public class ActivityOnboardingBinding extends databinding.ActivityOnboardingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pgrOnboarding, 1);
        sViewsWithIds.put(R.id.pgrOnboardingText, 2);
        sViewsWithIds.put(R.id.chkMarketing, 3);
        sViewsWithIds.put(R.id.btnGetStarted, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /** The marketing opt-in, two-way bound to the view model's marketingOptIn. */
    @NonNull
    private final CheckBox chkMarketing;
    /** Signs the guest up; the view model's callback takes the answer on to the next screen. */
    @NonNull
    private final Button btnGetStarted;

    public ActivityOnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (OnboardingPager) bindings[1], (ViewPager) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.chkMarketing = (CheckBox) bindings[3];
        this.btnGetStarted = (Button) bindings[4];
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
            setViewModel((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DialogViewModel ViewModel) {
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
        DialogViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // android:checked="@={viewModel.marketingOptIn}"
            this.chkMarketing.setChecked(Boolean.TRUE.equals(viewModel.getMarketingOptIn().getValue()));
            this.chkMarketing.setOnCheckedChangeListener((v, checked) -> viewModel.getMarketingOptIn().setValue(checked));
            // android:onClick="@{() -> viewModel.repository.registerGuest(viewModel.callback)}"
            this.btnGetStarted.setOnClickListener(v -> viewModel.getRepository().registerGuest(viewModel.getCallback()));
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
