package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import app.callback.ClickListener;
import app.binding.EditTitleRowBinding;
import app.items.TextItemModel;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout row_edit_title.
 */
public class RowEditTitleBinding extends EditTitleRowBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editTitleText, 1);
        sViewsWithIds.put(R.id.editButton, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView editTitleText;
    @NonNull
    private final Button editButton;
    // the edit button turns the list's edit mode (viewModel.visible) on and off
    private final View.OnClickListener mCallback1;

    public RowEditTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private RowEditTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.editTitleText = (TextView) bindings[1];
        this.editButton = (Button) bindings[2];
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
            setViewModel((TextItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TextItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void handleCallback(int sourceId) {
        TextItemModel viewModel = mViewModel;
        MutableLiveData<Boolean> editMode = viewModel != null ? viewModel.getVisible() : null;
        if (editMode != null) {
            editMode.setValue(!Boolean.TRUE.equals(editMode.getValue()));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // viewModel.text
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextItemModel viewModel = mViewModel;
        MutableLiveData<String> text = viewModel != null ? viewModel.getText() : null;
        updateLiveDataRegistration(0, text);
        this.editTitleText.setText(text != null ? text.getValue() : null);
        if ((dirtyFlags & 0x3L) != 0) {
            // the edit button shows on a title that offers edit mode (TitleItem.showEditMode)
            boolean editable = viewModel != null && Boolean.TRUE.equals(viewModel.getLoading().getValue());
            this.editButton.setVisibility(editable ? View.VISIBLE : View.GONE);
            this.editButton.setOnClickListener(mCallback1);
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.text
    flag mapping end*/
    //end
}
