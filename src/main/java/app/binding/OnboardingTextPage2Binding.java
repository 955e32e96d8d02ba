package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated binding for layout fragment_onboarding_text2: the views and variables its screens use.
 */
public abstract class OnboardingTextPage2Binding extends ViewDataBinding {
    protected OnboardingTextPage2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
