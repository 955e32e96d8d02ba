package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.callback.ClickListener;
import app.items.BannerItemModel;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout row_banner.
 */
public class RowBannerBinding extends databinding.RowBannerBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerImage, 1);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView bannerImage;
    // a tap on the banner hands it to the model's listener (BannerClickListener.onBannerClick)
    private final View.OnClickListener mCallback1;

    public RowBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private RowBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bannerImage = (ImageView) bindings[1];
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
            setViewModel((BannerItemModel) variable);
        }
        else if (BR.model == variableId) {
            setModel((BannerItemModel) variable);
        }
        else if (BR.item == variableId) {
            setItem((BannerItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BannerItemModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public void setModel(@Nullable BannerItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void setItem(@Nullable BannerItemModel Item) {
        this.mItem = Item;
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
        BannerItemModel model = mModel;
        if ((dirtyFlags & 0x2L) != 0) {
            // app:http_path="@{model.bannerTitle}" (BannerAdapter fills it with the banner's image URL)
            app.ui.ViewExtensionsKtKt.loadImage(this.bannerImage, model != null ? model.getBannerTitle().getValue() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // batch finished
    }

    @Override
    public void handleCallback(int sourceId) {
        // android:onClick="@{() -> model.listener.onBannerClick(model.banner)}"
        BannerItemModel model = mModel;
        if (model != null && model.getListener() != null) {
            model.getListener().onBannerClick(model.getBanner());
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): model
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
