package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import app.callback.ClickListener;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.StationsBinding;
import app.stations2.StationsFragment;
import com.bellavex.model.like.LikeManager;
import com.bellavex.model.stations.StationItem;
import com.bellavex.view.view.StationsRecyclerView;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout fragment_stations.
 */
public class FragmentStationsBinding extends StationsBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"home_layout_template"},
            new int[] {1},
            new int[] {R.layout.home_layout_template});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recItems, 2);
        sViewsWithIds.put(R.id.stackItems, 3);
        sViewsWithIds.put(R.id.nowPlayingTitle, 4);
        sViewsWithIds.put(R.id.nowPlayingTime, 5);
        sViewsWithIds.put(R.id.scheduleButton, 6);
        sViewsWithIds.put(R.id.likeButton, 7);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView nowPlayingTitle;
    @NonNull
    private final TextView nowPlayingTime;
    @NonNull
    private final View scheduleButton;
    @NonNull
    private final View likeButton;
    // the schedule button opens the station's schedule (the view's onProgressTick)
    private final View.OnClickListener mCallback1;
    // the like button likes or unlikes the selected station
    private final View.OnClickListener mCallback2;

    public FragmentStationsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentStationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (HomeLayoutTemplateBinding) bindings[1], (StationsRecyclerView) bindings[2], (RecyclerView) bindings[3]);
        setContainedBinding(this.appBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nowPlayingTitle = (TextView) bindings[4];
        this.nowPlayingTime = (TextView) bindings[5];
        this.scheduleButton = (View) bindings[6];
        this.likeButton = (View) bindings[7];
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((StationsFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable StationsFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void handleCallback(int sourceId) {
        StationsFragment viewModel = mViewModel;
        if (sourceId == 2) {
            // android:onClick="@{() -> LikeManager.likeUnlike(viewModel.playerEvents.station, null)}"
            StationItem station = viewModel != null ? viewModel.getPlayerEvents().getStation().getValue() : null;
            if (station != null) {
                LikeManager.INSTANCE.likeUnlike(station, null);
            }
        } else if (viewModel != null && viewModel.view != null) {
            viewModel.view.onProgressTick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // viewModel.playerEvents.showTitle, scheduleTime, liked, showVisible
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        StationsFragment viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // app:listener="@{viewModel}": the carousel reports where it rests to the presenter.
            this.recItems.setListener(viewModel);
            this.scheduleButton.setOnClickListener(mCallback1);
            this.likeButton.setOnClickListener(mCallback2);
        }
        // the show on air now at the selected station and its time
        MutableLiveData<String> showTitle = viewModel != null ? viewModel.getPlayerEvents().getShowTitle() : null;
        MutableLiveData<String> scheduleTime = viewModel != null ? viewModel.getPlayerEvents().getScheduleTime() : null;
        updateLiveDataRegistration(0, showTitle);
        MutableLiveData<Boolean> liked = viewModel != null ? viewModel.getPlayerEvents().getLiked() : null;
        updateLiveDataRegistration(1, scheduleTime);
        updateLiveDataRegistration(2, liked);
        MutableLiveData<Boolean> showVisible = viewModel != null ? viewModel.getPlayerEvents().getShowVisible() : null;
        updateLiveDataRegistration(3, showVisible);
        // android:selected="@{viewModel.playerEvents.liked}": the like button shows the station liked
        this.likeButton.setSelected(liked != null && Boolean.TRUE.equals(liked.getValue()));
        this.nowPlayingTitle.setText(showTitle != null ? showTitle.getValue() : null);
        this.nowPlayingTime.setText(scheduleTime != null ? scheduleTime.getValue() : null);
        // android:visibility="@{viewModel.playerEvents.showVisible ? View.VISIBLE : View.GONE}": no show on air, no time
        this.nowPlayingTime.setVisibility(showVisible != null && Boolean.TRUE.equals(showVisible.getValue()) ? View.VISIBLE : View.GONE);
        // batch finished
        executeBindingsOn(appBar);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.playerEvents.showTitle, scheduleTime, liked, showVisible
    flag mapping end*/
    //end
}
