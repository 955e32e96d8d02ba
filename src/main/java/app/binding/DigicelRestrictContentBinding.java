package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import plan.PlanCheckPresenter;

/**
 * Generated binding for layout activity_digicel_restrict_content: the views and variables its screens use.
 */
public abstract class DigicelRestrictContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout subscribePlan;

    @NonNull
    public final LinearLayout watchOurPromo;

    @Bindable
    protected PlanCheckPresenter mPresenter;

    protected DigicelRestrictContentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout subscribePlan, LinearLayout watchOurPromo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subscribePlan = subscribePlan;
        this.watchOurPromo = watchOurPromo;
    }

    public abstract void setPresenter(@Nullable PlanCheckPresenter presenter);

    public PlanCheckPresenter getPresenter() {
        return mPresenter;
    }
}
