package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.content.ContentPresenter;

/**
 * Generated binding for layout activity_digicel_web: the views and variables its screens use.
 */
public abstract class DigicelWebBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar digicelProgress;

    @NonNull
    public final WebView digicelWebView;

    @NonNull
    public final LinearLayout phoneVerifyProgress;

    @NonNull
    public final Button registerButton;

    @NonNull
    public final TextView trialUpText;

    @NonNull
    public final TextView trialUpTitle;

    @Bindable
    protected ContentPresenter mPresenter;

    protected DigicelWebBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar digicelProgress, WebView digicelWebView, LinearLayout phoneVerifyProgress, Button registerButton, TextView trialUpText, TextView trialUpTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.digicelProgress = digicelProgress;
        this.digicelWebView = digicelWebView;
        this.phoneVerifyProgress = phoneVerifyProgress;
        this.registerButton = registerButton;
        this.trialUpText = trialUpText;
        this.trialUpTitle = trialUpTitle;
    }

    public abstract void setPresenter(@Nullable ContentPresenter presenter);

    public ContentPresenter getPresenter() {
        return mPresenter;
    }
}
