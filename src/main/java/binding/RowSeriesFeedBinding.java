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
import app.callback.ClickListener;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import viewmodel.SeriesRowViewModel;

/**
 * Generated binding implementation for layout row_series_feed.
 */
public class RowSeriesFeedBinding extends databinding.RowSeriesFeedBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.seriesTitle, 2);
        sViewsWithIds.put(R.id.categoryTitle, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView seriesTitle;
    @NonNull
    private final TextView categoryTitle;
    // android:onClick="@{() -> viewModel.onClick()}"
    private final View.OnClickListener mCallback1;

    public RowSeriesFeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowSeriesFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seriesTitle = (TextView) bindings[2];
        this.categoryTitle = (TextView) bindings[3];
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
            setViewModel((SeriesRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SeriesRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void handleCallback(int sourceId) {
        SeriesRowViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClick();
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
        SeriesRowViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            MutableLiveData<String> logoUrl = viewModel != null ? viewModel.getLogoUrl() : null;
            MutableLiveData<String> title = viewModel != null ? viewModel.getTitle() : null;
            MutableLiveData<String> category = viewModel != null ? viewModel.getCategoryTitle() : null;
            app.ui.ViewExtensionsKtKt.loadImage(this.image, logoUrl != null ? logoUrl.getValue() : null);
            this.seriesTitle.setText(title != null ? title.getValue() : null);
            this.categoryTitle.setText(category != null ? category.getValue() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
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
