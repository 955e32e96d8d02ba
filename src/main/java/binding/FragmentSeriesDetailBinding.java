package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.SeriesDetailBinding;
import app.callback.ClickListener;
import com.bellavex.viewmodel.fragment.home.podcasts.series.SeriesDetailFragmentVM;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout fragment_series_detail.
 */
public class FragmentSeriesDetailBinding extends SeriesDetailBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.seriesTitle, 3);
        sViewsWithIds.put(R.id.seriesDescription, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View closeButton;
    @NonNull
    private final TextView seriesTitle;
    @NonNull
    private final TextView seriesDescription;
    // the close button removes the page (the view model's view onClose)
    private final View.OnClickListener mCallback1;

    public FragmentSeriesDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSeriesDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.closeButton = (View) bindings[2];
        this.seriesTitle = (TextView) bindings[3];
        this.seriesDescription = (TextView) bindings[4];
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
        if (BR.limitedLiveData == variableId) {
            setLimitedLiveData((SeriesDetailFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLimitedLiveData(@Nullable SeriesDetailFragmentVM LimitedLiveData) {
        this.mLimitedLiveData = LimitedLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.limitedLiveData);
        super.requestRebind();
    }

    @Override
    public void handleCallback(int sourceId) {
        SeriesDetailFragmentVM limitedLiveData = mLimitedLiveData;
        if (limitedLiveData != null && limitedLiveData.view != null) {
            limitedLiveData.view.onClose();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // limitedLiveData.title, limitedLiveData.description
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
        SeriesDetailFragmentVM limitedLiveData = mLimitedLiveData;
        MutableLiveData<String> title = limitedLiveData != null ? limitedLiveData.getTitle() : null;
        MutableLiveData<String> description = limitedLiveData != null ? limitedLiveData.getDescription() : null;
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, description);
        this.seriesTitle.setText(title != null ? title.getValue() : null);
        this.seriesDescription.setText(description != null ? description.getValue() : null);
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): limitedLiveData
        flag 1 (0x2L): null
        flag 2 (0x4L): limitedLiveData.title, limitedLiveData.description
    flag mapping end*/
    //end
}
