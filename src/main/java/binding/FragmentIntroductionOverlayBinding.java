package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import intro.IntroOverlayViewModel;

/**
 * Generated binding implementation for layout fragment_introduction_overlay.
 */
public class FragmentIntroductionOverlayBinding extends app.binding.FragmentIntroductionOverlayBinding {

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /** The tab's title and text, and the button that closes the sheet (the view model's onCloseClick). */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.introTitle, 1);
        sViewsWithIds.put(R.id.introBody, 2);
        sViewsWithIds.put(R.id.introClose, 3);
    }
    private final TextView introTitle;
    private final TextView introBody;
    private final Button introClose;

    public FragmentIntroductionOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentIntroductionOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.introTitle = (TextView) bindings[1];
        this.introBody = (TextView) bindings[2];
        this.introClose = (Button) bindings[3];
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
            setViewModel((IntroOverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable IntroOverlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
        IntroOverlayViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // android:text="@{viewModel.title}", android:text="@{viewModel.body}"
            this.introTitle.setText(viewModel.getTitle().getValue());
            this.introBody.setText(viewModel.getBody().getValue());
            // android:onClick="@{() -> viewModel.onCloseClick()}"
            this.introClose.setOnClickListener(v -> viewModel.onCloseClick());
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
