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
import app.binding.SeriesBinding;
import app.callback.ClickListener;
import com.bellavex.model.series.SeriesItem;
import com.bellavex.view.adapter.podcasts.SeriesAdapter;
import com.bellavex.viewmodel.fragment.home.podcasts.series.PodcastSeriesViewModel;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import java.util.ArrayList;

/**
 * Generated binding implementation for layout fragment_series.
 */
public class FragmentSeriesBinding extends SeriesBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.seriesLabel, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View closeButton;
    @NonNull
    private final TextView seriesLabel;
    // the close button removes the list (the view model's view onClose)
    private final View.OnClickListener mCallback1;

    public FragmentSeriesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSeriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.closeButton = (View) bindings[2];
        this.seriesLabel = (TextView) bindings[3];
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
            setLimitedLiveData((PodcastSeriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLimitedLiveData(@Nullable PodcastSeriesViewModel LimitedLiveData) {
        this.mLimitedLiveData = LimitedLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.limitedLiveData);
        super.requestRebind();
    }

    @Override
    public void handleCallback(int sourceId) {
        PodcastSeriesViewModel limitedLiveData = mLimitedLiveData;
        if (limitedLiveData != null && limitedLiveData.view != null) {
            limitedLiveData.view.onClose();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // limitedLiveData.seriesItems, limitedLiveData.label
        synchronized(this) {
            mDirtyFlags |= localFieldId == 0 ? 0x4L : 0x8L;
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
        PodcastSeriesViewModel limitedLiveData = mLimitedLiveData;
        MutableLiveData<ArrayList<SeriesItem>> seriesItems = limitedLiveData != null ? limitedLiveData.getSeriesItems() : null;
        MutableLiveData<String> label = limitedLiveData != null ? limitedLiveData.getLabel() : null;
        updateLiveDataRegistration(0, seriesItems);
        updateLiveDataRegistration(1, label);
        this.seriesLabel.setText(label != null ? label.getValue() : null);
        // the list reaches the grid's adapter, which adds its footer
        if ((dirtyFlags & 0x5L) != 0 && this.recyclerView.getAdapter() instanceof SeriesAdapter) {
            ((SeriesAdapter) this.recyclerView.getAdapter()).addAdditionalItemsAndSubmitList(seriesItems != null ? seriesItems.getValue() : null);
        }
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
        flag 2 (0x4L): limitedLiveData.seriesItems
        flag 3 (0x8L): limitedLiveData.label
    flag mapping end*/
    //end
}
