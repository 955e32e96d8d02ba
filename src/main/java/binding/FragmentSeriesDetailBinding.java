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
import com.bellavex.model.series.SeriesItem;
import com.bellavex.model.series.SeriesRepo;
import com.bellavex.model.user.ShuffleUser;
import com.bellavex.model.user.User;
import com.bellavex.viewmodel.fragment.home.podcasts.series.SeriesDetailFragmentVM;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import session.AppSession;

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
        sViewsWithIds.put(R.id.followButton, 5);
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
    @NonNull
    private final View followButton;
    // the close button removes the page (the view model's view onClose)
    private final View.OnClickListener mCallback1;
    // the follow button follows the series, or unfollows it when followed
    private final View.OnClickListener mCallback2;

    public FragmentSeriesDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSeriesDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.closeButton = (View) bindings[2];
        this.seriesTitle = (TextView) bindings[3];
        this.seriesDescription = (TextView) bindings[4];
        this.followButton = (View) bindings[5];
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
        if (sourceId == 2) {
            // android:onClick="@{() -> limitedLiveData.selected ? User.unfollowUserSeries(user, limitedLiveData.series, null)
            //     : User.followUserSeries(user, limitedLiveData.series, null)}"; the followed series are then
            // selected again from the user's favourites (SeriesRepo.updateSelected), which the Following page lists
            SeriesItem series = limitedLiveData != null ? limitedLiveData.getSeries() : null;
            ShuffleUser user = (ShuffleUser) AppSession.getInstance().getUser();
            if (series != null) {
                if (Boolean.TRUE.equals(series.getSelected().getValue())) {
                    User.INSTANCE.unfollowUserSeries(user, series, null);
                } else {
                    User.INSTANCE.followUserSeries(user, series, null);
                }
                SeriesRepo.INSTANCE.updateSelected(user);
            }
        } else if (limitedLiveData != null && limitedLiveData.view != null) {
            limitedLiveData.view.onClose();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // limitedLiveData.title, limitedLiveData.description, limitedLiveData.selected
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
        MutableLiveData<Boolean> selected = limitedLiveData != null ? limitedLiveData.getSelected() : null;
        updateLiveDataRegistration(1, description);
        updateLiveDataRegistration(2, selected);
        // android:selected="@{limitedLiveData.selected}": the follow button shows the series followed
        this.followButton.setSelected(selected != null && Boolean.TRUE.equals(selected.getValue()));
        this.seriesTitle.setText(title != null ? title.getValue() : null);
        this.seriesDescription.setText(description != null ? description.getValue() : null);
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
            this.followButton.setOnClickListener(mCallback2);
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): limitedLiveData
        flag 1 (0x2L): null
        flag 2 (0x4L): limitedLiveData.title, limitedLiveData.description, limitedLiveData.selected
    flag mapping end*/
    //end
}
