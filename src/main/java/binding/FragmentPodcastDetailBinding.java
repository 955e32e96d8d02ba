package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.callback.ClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.binding.PodcastDetailBinding;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import viewmodel.PodcastDetailViewModel;

/**
 * Generated binding implementation for layout fragment_podcast_detail.
 */
public class FragmentPodcastDetailBinding extends PodcastDetailBinding implements ClickListener.ClickHandler {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.podcastImage, 2);
        sViewsWithIds.put(R.id.podcastTitle, 3);
        sViewsWithIds.put(R.id.podcastDate, 4);
        sViewsWithIds.put(R.id.podcastDescription, 5);
        sViewsWithIds.put(R.id.playButton, 6);
        sViewsWithIds.put(R.id.moreButton, 7);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View closeButton;
    @NonNull
    private final ImageView podcastImage;
    @NonNull
    private final TextView podcastTitle;
    @NonNull
    private final TextView podcastDate;
    @NonNull
    private final TextView podcastDescription;
    @NonNull
    private final View playButton;
    @NonNull
    private final View moreButton;
    // close, play and more go to the view model's onCloseClick, onPlayClick and onMoreClick
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public FragmentPodcastDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentPodcastDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.closeButton = (View) bindings[1];
        this.podcastImage = (ImageView) bindings[2];
        this.podcastTitle = (TextView) bindings[3];
        this.podcastDate = (TextView) bindings[4];
        this.podcastDescription = (TextView) bindings[5];
        this.playButton = (View) bindings[6];
        this.moreButton = (View) bindings[7];
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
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
            setViewModel((PodcastDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PodcastDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void handleCallback(int sourceId) {
        PodcastDetailViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        if (sourceId == 1) {
            viewModel.onCloseClick();
        } else if (sourceId == 2) {
            viewModel.onPlayClick();
        } else {
            viewModel.onMoreClick();
        }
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
        PodcastDetailViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            app.ui.ViewExtensionsKtKt.loadImage(this.podcastImage, viewModel.getImageUrl().getValue());
            this.podcastTitle.setText(viewModel.getTitle().getValue());
            this.podcastDate.setText(viewModel.getDate().getValue() + " - " + viewModel.getDuration().getValue());
            this.podcastDescription.setText(viewModel.getDescription().getValue());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
            this.playButton.setOnClickListener(mCallback2);
            this.moreButton.setOnClickListener(mCallback3);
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
