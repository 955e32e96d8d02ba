package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.binding.PlayerBarBinding;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import ui.home.HomeFeedPresenter;

/**
 * Generated binding implementation for layout home_layout_template.
 */
public class HomeLayoutTemplateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"playbar"},
            new int[] {1},
            new int[] {R.layout.playbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profileButton, 2);
        sViewsWithIds.put(R.id.searchButton, 3);
    }

    // views
    @NonNull
    public final PlayerBarBinding mediaRouteButton;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView profileButton;
    @NonNull
    public final ImageView searchButton;

    /** The tab's presenter, passed on by the screen that includes this toolbar. */
    @Nullable
    protected HomeFeedPresenter<?> mViewModel;

    public HomeLayoutTemplateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeLayoutTemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mediaRouteButton = (PlayerBarBinding) bindings[1];
        setContainedBinding(this.mediaRouteButton);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileButton = (ImageView) bindings[2];
        this.searchButton = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        mediaRouteButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mediaRouteButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HomeFeedPresenter<?>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HomeFeedPresenter<?> ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public HomeFeedPresenter<?> getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mediaRouteButton.setLifecycleOwner(lifecycleOwner);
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
        HomeFeedPresenter<?> viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // android:onClick="@{() -> viewModel.onNavigateBack()}": the profile screen
            this.profileButton.setOnClickListener(v -> viewModel.onNavigateBack());
            // android:onClick="@{() -> viewModel.onRetry()}": search
            this.searchButton.setOnClickListener(v -> viewModel.onRetry());
        }
        // batch finished
        executeBindingsOn(mediaRouteButton);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
