package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.viewmodel.common.DialogViewModel;
import com.bellavex.view.widget.OnboardingPager;

/**
 * Generated binding for layout activity_onboarding: the views and variables its screens use.
 */
public abstract class ActivityOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final OnboardingPager pgrOnboarding;

    @NonNull
    public final ViewPager pgrOnboardingText;

    @Bindable
    protected DialogViewModel mViewModel;

    protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount, OnboardingPager pgrOnboarding, ViewPager pgrOnboardingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pgrOnboarding = pgrOnboarding;
        this.pgrOnboardingText = pgrOnboardingText;
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    public DialogViewModel getViewModel() {
        return mViewModel;
    }
}
