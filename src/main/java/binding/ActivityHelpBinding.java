package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.binding.HelpBinding;
import ie.communicorp.bellavex.BR;
import ie.communicorp.bellavex.R;
import info.InfoViewModel;

/**
 * Generated binding implementation for layout activity_help.
 */
public class ActivityHelpBinding extends HelpBinding {

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /** The help topics (tagged with their string names), the support link and cancel subscription. */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.helpAccount, 1);
        sViewsWithIds.put(R.id.helpListening, 2);
        sViewsWithIds.put(R.id.helpDownloads, 3);
        sViewsWithIds.put(R.id.helpSupport, 4);
        sViewsWithIds.put(R.id.helpCancelSubscription, 5);
    }
    private final TextView helpAccount;
    private final TextView helpListening;
    private final TextView helpDownloads;
    private final TextView helpSupport;
    private final TextView helpCancelSubscription;

    public ActivityHelpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.helpAccount = (TextView) bindings[1];
        this.helpListening = (TextView) bindings[2];
        this.helpDownloads = (TextView) bindings[3];
        this.helpSupport = (TextView) bindings[4];
        this.helpCancelSubscription = (TextView) bindings[5];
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
        if (BR.data == variableId) {
            setData((InfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable InfoViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
        InfoViewModel data = mData;
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            // android:onClick="@{data::onInfo}" on each topic: its tag names the topic.
            View.OnClickListener onInfo = data::onInfo;
            this.helpAccount.setOnClickListener(onInfo);
            this.helpListening.setOnClickListener(onInfo);
            this.helpDownloads.setOnClickListener(onInfo);
            // android:onClick="@{() -> data.listener.onDismiss()}": the support page.
            this.helpSupport.setOnClickListener(v -> {
                if (data.getListener() != null) {
                    data.getListener().onDismiss();
                }
            });
            // android:onClick="@{() -> data.listener.onRetry()}": the cancel-subscription page,
            // shown while in-app subscriptions are on.
            this.helpCancelSubscription.setOnClickListener(v -> {
                if (data.getListener() != null) {
                    data.getListener().onRetry();
                }
            });
            this.helpCancelSubscription.setVisibility(
                    Boolean.TRUE.equals(data.getEnableBilling().getValue()) ? View.VISIBLE : View.GONE);
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
