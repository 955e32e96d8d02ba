package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.binding.HomeBinding;
import com.bellavex.viewmodel.activity.home.HomeActivityVM;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout activity_home.
 */
public class ActivityHomeBinding extends HomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The tabs are in the tab bar (binding_10), in the order Discover, Stations, Podcasts, Music, Liked.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(10,
            new String[] {"tab", "tab", "tab", "tab", "tab"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {R.layout.tab, R.layout.tab, R.layout.tab, R.layout.tab, R.layout.tab});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivNotificationBell, 1);
        sViewsWithIds.put(R.id.lytGdpr, 2);
        sViewsWithIds.put(R.id.notificationAlerts, 3);
        sViewsWithIds.put(R.id.tvNotificationBellMsg, 9);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView10;

    public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (TabBinding) bindings[4], (TabBinding) bindings[8], (TabBinding) bindings[7], (TabBinding) bindings[6], (TabBinding) bindings[5], (TextView) bindings[9]);
        setContainedBinding(this.tabDiscover);
        setContainedBinding(this.tabLiked);
        setContainedBinding(this.tabMusic);
        setContainedBinding(this.tabPodcasts);
        setContainedBinding(this.tabStations);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        tabDiscover.invalidateAll();
        tabLiked.invalidateAll();
        tabMusic.invalidateAll();
        tabPodcasts.invalidateAll();
        tabStations.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tabDiscover.hasPendingBindings()) {
            return true;
        }
        if (tabLiked.hasPendingBindings()) {
            return true;
        }
        if (tabMusic.hasPendingBindings()) {
            return true;
        }
        if (tabPodcasts.hasPendingBindings()) {
            return true;
        }
        if (tabStations.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HomeActivityVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HomeActivityVM ViewModel) {
        this.mViewModel = ViewModel;
        // Each tab binds its own view model, in the order of the view model's tabs.
        if (ViewModel != null) {
            this.tabDiscover.setViewModel(ViewModel.getTabs().get(0));
            this.tabStations.setViewModel(ViewModel.getTabs().get(1));
            this.tabPodcasts.setViewModel(ViewModel.getTabs().get(2));
            this.tabMusic.setViewModel(ViewModel.getTabs().get(3));
            this.tabLiked.setViewModel(ViewModel.getTabs().get(4));
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tabDiscover.setLifecycleOwner(lifecycleOwner);
        tabLiked.setLifecycleOwner(lifecycleOwner);
        tabMusic.setLifecycleOwner(lifecycleOwner);
        tabPodcasts.setLifecycleOwner(lifecycleOwner);
        tabStations.setLifecycleOwner(lifecycleOwner);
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
        // batch finished
        executeBindingsOn(tabDiscover);
        executeBindingsOn(tabLiked);
        executeBindingsOn(tabMusic);
        executeBindingsOn(tabPodcasts);
        executeBindingsOn(tabStations);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
