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
import androidx.lifecycle.MutableLiveData;
import app.binding.PublisherButtonBinding;
import app.callback.ClickListener;
import app.items.PublisherViewModel;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout button_podcast_publisher.
 */
public class ButtonPodcastPublisherBinding extends PublisherButtonBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.publisherTitle, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView publisherTitle;
    // a tap on the button opens its publisher through the row's view (the adapter's holder)
    private final View.OnClickListener mCallback1;

    public ButtonPodcastPublisherBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonPodcastPublisherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.publisherTitle = (TextView) bindings[2];
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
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
            setViewModel((PublisherViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PublisherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void handleCallback(int sourceId) {
        PublisherViewModel viewModel = mViewModel;
        if (viewModel != null && viewModel.view != null && viewModel.getPublisher() != null) {
            viewModel.view.openItem(viewModel.getPublisher());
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
        PublisherViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            MutableLiveData<String> title = viewModel != null ? viewModel.getTitle() : null;
            // subtitle holds the publisher's image URL and imageUrl its brand colour (PodcastPublishersAdapter)
            MutableLiveData<String> image = viewModel != null ? viewModel.getSubtitle() : null;
            MutableLiveData<String> colour = viewModel != null ? viewModel.getImageUrl() : null;
            this.publisherTitle.setText(title != null ? title.getValue() : null);
            app.ui.ViewExtensionsKtKt.loadImage(this.imageView, image != null ? image.getValue() : null);
            app.ui.ViewExtensionsKtKt.crossfadeBackground(this.mboundView0, colour != null ? colour.getValue() : null);
            this.mboundView0.setOnClickListener(mCallback1);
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
