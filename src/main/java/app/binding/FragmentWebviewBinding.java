package app.binding;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.page.PageViewModel;

/**
 * Generated binding for layout fragment_webview: the views and variables its screens use.
 */
public abstract class FragmentWebviewBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    @Bindable
    protected PageViewModel mViewModel;

    protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable PageViewModel viewModel);

    public PageViewModel getViewModel() {
        return mViewModel;
    }
}
