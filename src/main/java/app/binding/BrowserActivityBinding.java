package app.binding;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import browser.BrowserViewModel;

/**
 * Generated binding for layout activity_browser: the views and variables its screens use.
 */
public abstract class BrowserActivityBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    @Bindable
    protected BrowserViewModel mViewModel;

    protected BrowserActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable BrowserViewModel viewModel);

    public BrowserViewModel getViewModel() {
        return mViewModel;
    }
}
