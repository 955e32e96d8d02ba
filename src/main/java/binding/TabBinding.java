package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.bellavex.viewmodel.view.TabVM;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout tab.
 * The tab's view model holds, as HomeActivity sets it: tabIndex the icon, tabIconRes the icon of
 * the selected tab, tabBadgeCount the label's string, visible whether the tab is the selected one
 * and animated whether the tab is hidden.
 */
public class TabBinding extends ViewDataBinding {

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView tabIcon;
    @NonNull
    public final TextView tabLabel;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tabIcon, 1);
        sViewsWithIds.put(R.id.tabLabel, 2);
    }

    // variables
    @Nullable
    private TabVM mViewModel;

    public TabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabIcon = (ImageView) bindings[1];
        this.tabLabel = (TextView) bindings[2];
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
            setViewModel((TabVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TabVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public TabVM getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any of the five observed values changed: the tab is bound again.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabVM viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            LiveData<?>[] observed = {viewModel.getTabIndex(), viewModel.getTabIconRes(), viewModel.getTabBadgeCount(),
                    viewModel.getVisible(), viewModel.getAnimated()};
            for (int i = 0; i < observed.length; i++) {
                updateLiveDataRegistration(i, observed[i]);
            }
            boolean selected = Boolean.TRUE.equals(viewModel.getVisible().getValue());
            Integer icon = selected ? viewModel.getTabIconRes().getValue() : viewModel.getTabIndex().getValue();
            if (icon != null) {
                this.tabIcon.setImageResource(icon);
            }
            Integer label = viewModel.getTabBadgeCount().getValue();
            if (label != null) {
                this.tabLabel.setText(label);
            }
            this.mboundView0.setSelected(selected);
            this.mboundView0.setVisibility(Boolean.TRUE.equals(viewModel.getAnimated().getValue()) ? View.GONE : View.VISIBLE);
            // android:onClick="@{() -> viewModel.listener.notifyTabChanged(viewModel, 0)}"
            this.mboundView0.setOnClickListener(v -> viewModel.getListener().notifyTabChanged(viewModel, 0));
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
