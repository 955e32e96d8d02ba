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
import androidx.lifecycle.LiveData;
import app.binding.HomeBinding;
import app.items.PlayerViewModel;
import com.bellavex.view.activity.base.BaseActivity;
import com.bellavex.viewmodel.activity.home.HomeActivityVM;
import com.renvolia.framework.base.player.AIMPlayerEvent;
import com.renvolia.framework.player.Player;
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
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(10,
            new String[] {"tab", "tab", "tab", "tab", "tab"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {R.layout.tab, R.layout.tab, R.layout.tab, R.layout.tab, R.layout.tab});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivNotificationBell, 1);
        sViewsWithIds.put(R.id.lytGdpr, 2);
        sViewsWithIds.put(R.id.notificationAlerts, 3);
        sViewsWithIds.put(R.id.tvNotificationBellMsg, 9);
        sViewsWithIds.put(R.id.miniPlayer, 11);
        sViewsWithIds.put(R.id.miniPlayerImage, 12);
        sViewsWithIds.put(R.id.miniPlayerTitle, 13);
        sViewsWithIds.put(R.id.miniPlayerText, 14);
        sViewsWithIds.put(R.id.miniPlayerPlay, 15);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView10;
    // the mini player (the view model's coordinator): a tap opens the player screen (onRefresh)
    @NonNull
    private final LinearLayout miniPlayer;
    @NonNull
    private final ImageView miniPlayerImage;
    @NonNull
    private final TextView miniPlayerTitle;
    @NonNull
    private final TextView miniPlayerText;
    @NonNull
    private final TextView miniPlayerPlay;

    public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (ImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (TabBinding) bindings[4], (TabBinding) bindings[8], (TabBinding) bindings[7], (TabBinding) bindings[6], (TabBinding) bindings[5], (TextView) bindings[9]);
        setContainedBinding(this.tabDiscover);
        setContainedBinding(this.tabLiked);
        setContainedBinding(this.tabMusic);
        setContainedBinding(this.tabPodcasts);
        setContainedBinding(this.tabStations);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.miniPlayer = (LinearLayout) bindings[11];
        this.miniPlayerImage = (ImageView) bindings[12];
        this.miniPlayerTitle = (TextView) bindings[13];
        this.miniPlayerText = (TextView) bindings[14];
        this.miniPlayerPlay = (TextView) bindings[15];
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
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
        // any of the coordinator's LiveData registered in executeBindings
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
        HomeActivityVM viewModel = mViewModel;
        if (viewModel != null) {
            PlayerViewModel coordinator = viewModel.getCoordinator();
            LiveData<AIMPlayerEvent.PlaybackState> state = coordinator.getPlaybackController().getPlaybackState();
            updateLiveDataRegistration(0, coordinator.getTitle());
            updateLiveDataRegistration(1, coordinator.getSubtitle());
            updateLiveDataRegistration(2, coordinator.getDescription());
            updateLiveDataRegistration(3, state);
            // app:http_path="@{coordinator.title}" (the image of what plays)
            app.ui.ViewExtensionsKtKt.loadImage(this.miniPlayerImage, coordinator.getTitle().getValue());
            this.miniPlayerTitle.setText(coordinator.getSubtitle().getValue());
            this.miniPlayerText.setText(coordinator.getDescription().getValue());
            this.miniPlayer.setVisibility(coordinator.getSubtitle().getValue() != null ? View.VISIBLE : View.GONE);
            boolean playing = state.getValue() == AIMPlayerEvent.PlaybackState.PLAYING || state.getValue() == AIMPlayerEvent.PlaybackState.BUFFERING;
            this.miniPlayerPlay.setText(playing ? R.string.player_pause : R.string.player_play);
            if ((dirtyFlags & 0x1L) != 0) {
                this.miniPlayerPlay.setOnClickListener(v -> {
                    if (coordinator.getPlaybackController().getPlaybackState().getValue() == AIMPlayerEvent.PlaybackState.PLAYING) {
                        Player.INSTANCE.pause();
                    } else {
                        coordinator.getPlaybackController().togglePlayback();
                    }
                });
                this.miniPlayer.setOnClickListener(v -> {
                    if (viewModel.view instanceof BaseActivity) {
                        ((BaseActivity) viewModel.view).onRefresh();
                    }
                });
            }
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
        flag 2 (0x4L): viewModel.coordinator's title, subtitle, description, playbackController.playbackState
    flag mapping end*/
    //end
}
