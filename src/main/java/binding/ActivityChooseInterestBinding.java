package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.ChooseInterestActivityBinding;
import app.categories.CategoriesViewModel;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import session.AppSession;

/**
 * Generated binding implementation for layout activity_choose_interest.
 */
public class ActivityChooseInterestBinding extends ChooseInterestActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.continueButton, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /** Saves the choice; it can be tapped once something is chosen. */
    @NonNull
    private final Button continueButton;

    public ActivityChooseInterestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityChooseInterestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.continueButton = (Button) bindings[2];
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
            setViewModel((CategoriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CategoriesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // viewModel.hasSelection
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        CategoriesViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> hasSelection = viewModel != null ? viewModel.getHasSelection() : null;
        updateLiveDataRegistration(0, hasSelection);
        // android:enabled="@{viewModel.hasSelection}"
        this.continueButton.setEnabled(hasSelection != null && Boolean.TRUE.equals(hasSelection.getValue()));
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // android:onClick="@{() -> viewModel.updateCategories(AppSession.getInstance().user)}"
            this.continueButton.setOnClickListener(v -> viewModel.updateCategories(AppSession.getInstance().getUser()));
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.hasSelection
    flag mapping end*/
    //end
}
