package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.items.StationModel;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout button_choose_station.
 */
public class ButtonChooseStationBinding extends app.binding.ButtonChooseStationBinding {

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /** The station's logo and its tick box, labelled with the station's name. */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stationLogo, 1);
        sViewsWithIds.put(R.id.chooseStation, 2);
    }
    private final ImageView stationLogo;
    private final CheckBox chooseStation;

    public ButtonChooseStationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ButtonChooseStationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stationLogo = (ImageView) bindings[1];
        this.chooseStation = (CheckBox) bindings[2];
        setRootTag(root);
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
            setViewModel((StationModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable StationModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        StationModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            app.ui.ViewExtensionsKtKt.loadImage(this.stationLogo, viewModel.getSubtitle().getValue());
            this.chooseStation.setText(viewModel.getTitle().getValue());
            // android:checked="@={viewModel.favorite}"
            this.chooseStation.setOnCheckedChangeListener(null);
            this.chooseStation.setChecked(Boolean.TRUE.equals(viewModel.getFavorite().getValue()));
            this.chooseStation.setOnCheckedChangeListener((v, checked) -> viewModel.getFavorite().setValue(checked));
            // android:onClick="@{() -> viewModel.favorite ? viewModel.view.onItemAdded(viewModel.stationItem)
            //     : viewModel.view.onItemRemoved(viewModel.stationItem)}"
            this.chooseStation.setOnClickListener(v -> {
                if (Boolean.TRUE.equals(viewModel.getFavorite().getValue())) {
                    viewModel.view.onItemAdded(viewModel.getStationItem());
                } else {
                    viewModel.view.onItemRemoved(viewModel.getStationItem());
                }
            });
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
