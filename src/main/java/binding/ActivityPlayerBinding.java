package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.callback.ClickListener;
import com.renvolia.framework.base.player.AIMPlayerEvent;
import com.renvolia.framework.cast.v3.view.mediarouter.ThemeableMediaRouteButton;
import com.renvolia.framework.player.Player;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import ui.player.PlayerViewModel;

/**
 * Generated binding implementation for layout activity_player.
 */
public class ActivityPlayerBinding extends databinding.ActivityPlayerBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mediaRouterButton, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.previousButton, 3);
        sViewsWithIds.put(R.id.rewindButton, 4);
        sViewsWithIds.put(R.id.playPauseButton, 5);
        sViewsWithIds.put(R.id.forwardButton, 6);
        sViewsWithIds.put(R.id.nextButton, 7);
        sViewsWithIds.put(R.id.queueButton, 8);
        sViewsWithIds.put(R.id.showButton, 9);
        sViewsWithIds.put(R.id.downloadButton, 10);
        sViewsWithIds.put(R.id.errorText, 11);
        sViewsWithIds.put(R.id.showTimes, 12);
        sViewsWithIds.put(R.id.timeText, 13);
        sViewsWithIds.put(R.id.startShortText, 14);
        sViewsWithIds.put(R.id.playedProgress, 15);
        sViewsWithIds.put(R.id.endShortText, 16);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button previousButton;
    @NonNull
    private final Button rewindButton;
    @NonNull
    private final Button playPauseButton;
    @NonNull
    private final Button forwardButton;
    @NonNull
    private final Button nextButton;
    @NonNull
    private final Button queueButton;
    @NonNull
    private final Button showButton;
    @NonNull
    private final Button downloadButton;
    @NonNull
    private final TextView errorText;
    // the on-air show's time, its start and end, and how much of it has played
    @NonNull
    private final LinearLayout showTimes;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView startShortText;
    @NonNull
    private final ProgressBar playedProgress;
    @NonNull
    private final TextView endShortText;
    // one listener per button, told apart by its id in handleCallback
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;

    public ActivityPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13, (ThemeableMediaRouteButton) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previousButton = (Button) bindings[3];
        this.rewindButton = (Button) bindings[4];
        this.playPauseButton = (Button) bindings[5];
        this.forwardButton = (Button) bindings[6];
        this.nextButton = (Button) bindings[7];
        this.queueButton = (Button) bindings[8];
        this.showButton = (Button) bindings[9];
        this.downloadButton = (Button) bindings[10];
        this.errorText = (TextView) bindings[11];
        this.showTimes = (LinearLayout) bindings[12];
        this.timeText = (TextView) bindings[13];
        this.startShortText = (TextView) bindings[14];
        this.playedProgress = (ProgressBar) bindings[15];
        this.endShortText = (TextView) bindings[16];
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 5);
        mCallback6 = new ClickListener(this, 6);
        mCallback7 = new ClickListener(this, 7);
        mCallback8 = new ClickListener(this, 8);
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
            setViewModel((PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * previous, rewind, play/pause, forward, next: the player and the screen's playback controller;
     * the queue button opens the queue (showInfoDialog), the show button the on-air show, the
     * download button hands the episode's request to the view model (startDownload).
     */
    @Override
    public void handleCallback(int sourceId) {
        PlayerViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                Player.INSTANCE.previous();
                break;
            case 2:
                Player.INSTANCE.rewind();
                break;
            case 3:
                if (viewModel.getPlaybackController().getPlaybackState().getValue() == AIMPlayerEvent.PlaybackState.PLAYING) {
                    Player.INSTANCE.pause();
                } else {
                    viewModel.getPlaybackController().togglePlayback();
                }
                break;
            case 4:
                Player.INSTANCE.forward();
                break;
            case 5:
                Player.INSTANCE.next(true);
                break;
            case 6:
                if (viewModel.view != null) {
                    viewModel.view.showInfoDialog();
                }
                break;
            case 7:
                if (viewModel.view != null && viewModel.getShowItem().getValue() != null) {
                    viewModel.view.openShow(viewModel.getShowItem().getValue());
                }
                break;
            case 8:
                if (viewModel.getPlaybackController().getDownloadRequest() != null) {
                    viewModel.startDownload(viewModel.getPlaybackController().getDownloadRequest());
                }
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // any of the view model's LiveData registered in executeBindings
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
        PlayerViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        LiveData<String> title = viewModel.getTitleText();
        LiveData<String> queueSize = viewModel.getQueueSizeText();
        LiveData<Boolean> hasPrevious = viewModel.getHasPrevious();
        LiveData<Boolean> hasNext = viewModel.getHasNext();
        LiveData<Boolean> isOnDemand = viewModel.isOnDemand();
        LiveData<Boolean> showActive = viewModel.getShowActive();
        LiveData<AIMPlayerEvent.PlaybackState> state = viewModel.getPlaybackController().getPlaybackState();
        LiveData<Boolean> isDownloadable = viewModel.isDownloadable();
        LiveData<String> error = viewModel.getErrorText();
        LiveData<String> time = viewModel.getTimeText();
        LiveData<Integer> played = viewModel.getPlayedPercent();
        LiveData<String> start = viewModel.getStartShortText();
        LiveData<String> end = viewModel.getEndShortText();
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, queueSize);
        updateLiveDataRegistration(2, hasPrevious);
        updateLiveDataRegistration(3, hasNext);
        updateLiveDataRegistration(4, isOnDemand);
        updateLiveDataRegistration(5, showActive);
        updateLiveDataRegistration(6, state);
        updateLiveDataRegistration(7, isDownloadable);
        updateLiveDataRegistration(8, error);
        updateLiveDataRegistration(9, time);
        updateLiveDataRegistration(10, played);
        updateLiveDataRegistration(11, start);
        updateLiveDataRegistration(12, end);
        this.titleText.setText(title.getValue());
        this.queueButton.setText(getRoot().getContext().getString(R.string.player_queue, queueSize.getValue() == null ? "0" : queueSize.getValue()));
        this.previousButton.setVisibility(Boolean.TRUE.equals(hasPrevious.getValue()) ? View.VISIBLE : View.GONE);
        this.nextButton.setVisibility(Boolean.TRUE.equals(hasNext.getValue()) ? View.VISIBLE : View.GONE);
        int onDemand = Boolean.TRUE.equals(isOnDemand.getValue()) ? View.VISIBLE : View.GONE;
        this.rewindButton.setVisibility(onDemand);
        this.forwardButton.setVisibility(onDemand);
        this.showButton.setVisibility(Boolean.TRUE.equals(showActive.getValue()) ? View.VISIBLE : View.GONE);
        this.showTimes.setVisibility(Boolean.TRUE.equals(showActive.getValue()) ? View.VISIBLE : View.GONE);
        this.timeText.setText(time.getValue());
        this.startShortText.setText(start.getValue());
        this.playedProgress.setProgress(played.getValue() == null ? 0 : played.getValue());
        this.endShortText.setText(end.getValue());
        this.downloadButton.setVisibility(Boolean.TRUE.equals(isDownloadable.getValue()) ? View.VISIBLE : View.GONE);
        this.errorText.setText(error.getValue());
        this.errorText.setVisibility(error.getValue() != null ? View.VISIBLE : View.GONE);
        boolean playing = state.getValue() == AIMPlayerEvent.PlaybackState.PLAYING || state.getValue() == AIMPlayerEvent.PlaybackState.BUFFERING;
        this.playPauseButton.setText(playing ? R.string.player_pause : R.string.player_play);
        if ((dirtyFlags & 0x3L) != 0) {
            this.previousButton.setOnClickListener(mCallback1);
            this.rewindButton.setOnClickListener(mCallback2);
            this.playPauseButton.setOnClickListener(mCallback3);
            this.forwardButton.setOnClickListener(mCallback4);
            this.nextButton.setOnClickListener(mCallback5);
            this.queueButton.setOnClickListener(mCallback6);
            this.showButton.setOnClickListener(mCallback7);
            this.downloadButton.setOnClickListener(mCallback8);
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): the view model's LiveData
    flag mapping end*/
    //end
}
