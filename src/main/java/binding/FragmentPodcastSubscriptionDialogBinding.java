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
import app.binding.PodcastSubscriptionBinding;
import com.bellavex.model.offering.OfferingItem;
import com.bellavex.viewmodel.fragment.home.podcasts.subscriptions.PodcastSubscriptionDialogFragmentVM;
import com.revenuecat.purchases.Package;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;

/**
 * Generated binding implementation for layout fragment_podcast_subscription_dialog.
 */
public class FragmentPodcastSubscriptionDialogBinding extends PodcastSubscriptionBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offeringTitle, 1);
        sViewsWithIds.put(R.id.offeringDescription, 2);
        sViewsWithIds.put(R.id.monthlyButton, 3);
        sViewsWithIds.put(R.id.annualButton, 4);
        sViewsWithIds.put(R.id.subscribeButton, 5);
        sViewsWithIds.put(R.id.restoreButton, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView offeringTitle;
    @NonNull
    private final TextView offeringDescription;
    @NonNull
    private final Button monthlyButton;
    @NonNull
    private final Button annualButton;
    @NonNull
    private final Button subscribeButton;
    @NonNull
    private final Button restoreButton;

    public FragmentPodcastSubscriptionDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentPodcastSubscriptionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offeringTitle = (TextView) bindings[1];
        this.offeringDescription = (TextView) bindings[2];
        this.monthlyButton = (Button) bindings[3];
        this.annualButton = (Button) bindings[4];
        this.subscribeButton = (Button) bindings[5];
        this.restoreButton = (Button) bindings[6];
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
            setViewModel((PodcastSubscriptionDialogFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PodcastSubscriptionDialogFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // viewModel.offering (0), viewModel.monthlyPrice (1), viewModel.annualPrice (2),
        // viewModel.selectedPackage (3)
        if (localFieldId >= 0 && localFieldId <= 3) {
            synchronized(this) {
                mDirtyFlags |= 0x4L << localFieldId;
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
        PodcastSubscriptionDialogFragmentVM viewModel = mViewModel;
        MutableLiveData<OfferingItem> offering = viewModel != null ? viewModel.getOffering() : null;
        MutableLiveData<String> monthlyPrice = viewModel != null ? viewModel.getMonthlyPrice() : null;
        MutableLiveData<String> annualPrice = viewModel != null ? viewModel.getAnnualPrice() : null;
        MutableLiveData<Package> selectedPackage = viewModel != null ? viewModel.getSelectedPackage() : null;
        updateLiveDataRegistration(0, offering);
        updateLiveDataRegistration(1, monthlyPrice);
        updateLiveDataRegistration(2, annualPrice);
        updateLiveDataRegistration(3, selectedPackage);
        OfferingItem offeringValue = offering != null ? offering.getValue() : null;
        this.offeringTitle.setText(offeringValue != null ? offeringValue.getTitle() : null);
        this.offeringDescription.setText(offeringValue != null ? offeringValue.getDescription() : null);
        this.monthlyButton.setText(getRoot().getResources().getString(R.string.subscription_monthly, monthlyPrice != null ? monthlyPrice.getValue() : null));
        this.annualButton.setText(getRoot().getResources().getString(R.string.subscription_annual, annualPrice != null ? annualPrice.getValue() : null));
        // android:selected="@{viewModel.selectedPackage == viewModel.monthlyPackage}": the package
        // picked shows in coral, the other in white.
        Package selected = selectedPackage != null ? selectedPackage.getValue() : null;
        boolean monthlySelected = selected != null && viewModel.getMonthlyPackage() == selected;
        boolean annualSelected = selected != null && viewModel.getAnnualPackage() == selected;
        this.monthlyButton.setSelected(monthlySelected);
        this.monthlyButton.setBackgroundColor(getColorFromResource(this.monthlyButton, monthlySelected ? R.color.shuffle_coral : R.color.shuffle_white));
        this.annualButton.setSelected(annualSelected);
        this.annualButton.setBackgroundColor(getColorFromResource(this.annualButton, annualSelected ? R.color.shuffle_coral : R.color.shuffle_white));
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // android:onClick="@{() -> viewModel.selectedPackage.setValue(viewModel.monthlyPackage)}"
            this.monthlyButton.setOnClickListener(v -> viewModel.getSelectedPackage().setValue(viewModel.getMonthlyPackage()));
            // android:onClick="@{() -> viewModel.selectedPackage.setValue(viewModel.annualPackage)}"
            this.annualButton.setOnClickListener(v -> viewModel.getSelectedPackage().setValue(viewModel.getAnnualPackage()));
            // android:onClick="@{() -> viewModel.view.onSubscribe()}"
            this.subscribeButton.setOnClickListener(v -> {
                if (viewModel.view != null) {
                    viewModel.view.onSubscribe();
                }
            });
            // android:onClick="@{() -> viewModel.checkSubscription()}"
            this.restoreButton.setOnClickListener(v -> viewModel.checkSubscription());
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.offering
        flag 3 (0x8L): viewModel.monthlyPrice
        flag 4 (0x10L): viewModel.annualPrice
        flag 5 (0x20L): viewModel.selectedPackage
    flag mapping end*/
    //end
}
