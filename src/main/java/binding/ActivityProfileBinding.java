package binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import profile.ProfileViewModel;

/**
 * Generated binding implementation for layout activity_profile.
 */
public class ActivityProfileBinding extends ProfileBinding {

    // views
    @NonNull
    private final ScrollView mboundView0;

    /** Who is signed in, the settings switches and the screen's links and actions. */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.profileName, 1);
        sViewsWithIds.put(R.id.profileEmail, 2);
        sViewsWithIds.put(R.id.profileDeviceInfo, 3);
        sViewsWithIds.put(R.id.profileWifiOnly, 4);
        sViewsWithIds.put(R.id.profileAutoDelete, 5);
        sViewsWithIds.put(R.id.profileHdStreams, 6);
        sViewsWithIds.put(R.id.profileMarketing, 7);
        sViewsWithIds.put(R.id.profileHelp, 8);
        sViewsWithIds.put(R.id.profileTerms, 9);
        sViewsWithIds.put(R.id.profilePrivacy, 10);
        sViewsWithIds.put(R.id.profileConsent, 11);
        sViewsWithIds.put(R.id.profileRate, 12);
        sViewsWithIds.put(R.id.profileInterests, 13);
        sViewsWithIds.put(R.id.profileStations, 14);
        sViewsWithIds.put(R.id.profileShare, 15);
        sViewsWithIds.put(R.id.profileNotifications, 16);
        sViewsWithIds.put(R.id.profileSignOut, 17);
        sViewsWithIds.put(R.id.profileSignIn, 18);
    }
    private final TextView profileName;
    private final TextView profileEmail;
    private final TextView profileDeviceInfo;
    private final SwitchCompat profileWifiOnly;
    private final SwitchCompat profileAutoDelete;
    private final SwitchCompat profileHdStreams;
    private final SwitchCompat profileMarketing;
    private final TextView profileHelp;
    private final TextView profileTerms;
    private final TextView profilePrivacy;
    private final TextView profileConsent;
    private final TextView profileRate;
    private final TextView profileInterests;
    private final TextView profileStations;
    private final TextView profileShare;
    private final TextView profileNotifications;
    private final TextView profileSignOut;
    private final TextView profileSignIn;

    public ActivityProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private ActivityProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.profileName = (TextView) bindings[1];
        this.profileEmail = (TextView) bindings[2];
        this.profileDeviceInfo = (TextView) bindings[3];
        this.profileWifiOnly = (SwitchCompat) bindings[4];
        this.profileAutoDelete = (SwitchCompat) bindings[5];
        this.profileHdStreams = (SwitchCompat) bindings[6];
        this.profileMarketing = (SwitchCompat) bindings[7];
        this.profileHelp = (TextView) bindings[8];
        this.profileTerms = (TextView) bindings[9];
        this.profilePrivacy = (TextView) bindings[10];
        this.profileConsent = (TextView) bindings[11];
        this.profileRate = (TextView) bindings[12];
        this.profileInterests = (TextView) bindings[13];
        this.profileStations = (TextView) bindings[14];
        this.profileShare = (TextView) bindings[15];
        this.profileNotifications = (TextView) bindings[16];
        this.profileSignOut = (TextView) bindings[17];
        this.profileSignIn = (TextView) bindings[18];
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
        if (BR.vm == variableId) {
            setVm((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ProfileViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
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
        ProfileViewModel vm = mVm;
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            this.profileName.setText(vm.getName().getValue());
            this.profileEmail.setText(vm.getEmail().getValue());
            this.profileDeviceInfo.setText(vm.getDeviceInfo().getValue());
            // android:checked="@{vm.<switch>}" and android:onCheckedChanged="@{(v, checked) -> vm.on<Switch>Changed(checked)}"
            this.profileWifiOnly.setOnCheckedChangeListener(null);
            this.profileWifiOnly.setChecked(Boolean.TRUE.equals(vm.getWifiOnly().getValue()));
            this.profileWifiOnly.setOnCheckedChangeListener((v, checked) -> vm.onWifiOnlyChanged(checked));
            this.profileAutoDelete.setOnCheckedChangeListener(null);
            this.profileAutoDelete.setChecked(Boolean.TRUE.equals(vm.getAutoDeleteDownloads().getValue()));
            this.profileAutoDelete.setOnCheckedChangeListener((v, checked) -> vm.onAutoDeleteDownloadsChanged(checked));
            this.profileHdStreams.setOnCheckedChangeListener(null);
            this.profileHdStreams.setChecked(Boolean.TRUE.equals(vm.getHdStreams().getValue()));
            this.profileHdStreams.setOnCheckedChangeListener((v, checked) -> vm.onHdStreamsChanged(checked));
            this.profileMarketing.setOnCheckedChangeListener(null);
            this.profileMarketing.setChecked(Boolean.TRUE.equals(vm.getMarketingOptIn().getValue()));
            this.profileMarketing.setOnCheckedChangeListener((v, checked) -> vm.onMarketingOptInChanged(checked));
            // android:onClick="@{() -> vm.on<Row>Click()}"
            this.profileHelp.setOnClickListener(v -> vm.onHelpClick());
            this.profileTerms.setOnClickListener(v -> vm.onTermsClick());
            this.profilePrivacy.setOnClickListener(v -> vm.onPrivacyClick());
            this.profileConsent.setOnClickListener(v -> vm.onConsentClick());
            this.profileRate.setOnClickListener(v -> vm.onRateClick());
            this.profileInterests.setOnClickListener(v -> vm.onInterestsClick());
            this.profileStations.setOnClickListener(v -> vm.onFavouritesClick());
            this.profileShare.setOnClickListener(v -> vm.onShareClick());
            this.profileNotifications.setOnClickListener(v -> vm.onNotificationsClick());
            this.profileSignOut.setOnClickListener(v -> vm.onSignOutClick());
            this.profileSignIn.setOnClickListener(v -> vm.onSignInClick());
            // a signed-in user signs out; a guest signs in
            boolean notGuest = Boolean.TRUE.equals(vm.getNotGuest().getValue());
            this.profileSignOut.setVisibility(notGuest ? View.VISIBLE : View.GONE);
            this.profileSignIn.setVisibility(notGuest ? View.GONE : View.VISIBLE);
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
