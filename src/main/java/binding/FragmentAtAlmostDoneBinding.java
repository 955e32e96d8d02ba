package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.signup.SignUpViewModel;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import options.OptionItem;

/**
 * Generated binding implementation for layout fragment_at_almost_done.
 */
public class FragmentAtAlmostDoneBinding extends app.binding.FragmentAtAlmostDoneBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dobInput, 1);
        sViewsWithIds.put(R.id.dobErrorText, 2);
        sViewsWithIds.put(R.id.genderSpinner, 3);
        sViewsWithIds.put(R.id.genderErrorText, 4);
        sViewsWithIds.put(R.id.continueButton, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText dobInput;
    @NonNull
    private final TextView dobErrorText;
    @NonNull
    private final Spinner genderSpinner;
    @NonNull
    private final TextView genderErrorText;
    @NonNull
    private final Button continueButton;

    public FragmentAtAlmostDoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentAtAlmostDoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dobInput = (EditText) bindings[1];
        this.dobErrorText = (TextView) bindings[2];
        this.genderSpinner = (Spinner) bindings[3];
        this.genderErrorText = (TextView) bindings[4];
        this.continueButton = (Button) bindings[5];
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
            setViewModel((SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SignUpViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // viewModel's dob (11), picked on the date picker
        if (localFieldId == 0 && fieldId == 11) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel's dobError (12), genderError (24) or every field (0)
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
        SignUpViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.dobErrorText.setText(viewModel.getDobError());
            this.genderErrorText.setText(viewModel.getGenderError());
        }
        if ((dirtyFlags & 0xBL) != 0) {
            // android:text="@={viewModel.dob}"
            this.dobInput.setText(viewModel.getDob());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.dobInput, null, null, text -> viewModel.setDob(text.toString()), null);
            // the gender options, the blank closing entry chosen until the user picks one
            this.genderSpinner.setAdapter(new ArrayAdapter<>(getRoot().getContext(), android.R.layout.simple_spinner_item, viewModel.getGenderOptions()));
            OptionItem gender = viewModel.getGender();
            this.genderSpinner.setSelection(gender != null ? viewModel.getGenderOptions().indexOf(gender) : viewModel.getGenderOptions().size() - 1);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.genderSpinner,
                    (parent, view, position, id) -> viewModel.setGender(viewModel.getGenderOptions().get(position)), null, null);
            // android:onClick: a valid form saves the date and gender on the user and registers it
            this.continueButton.setOnClickListener(v -> {
                if (viewModel.validateForm()) {
                    viewModel.updateDobAndGender();
                    viewModel.registerOrUpdateUser();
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
        flag 2 (0x4L): viewModel's errors
        flag 3 (0x8L): viewModel.dob
    flag mapping end*/
    //end
}
