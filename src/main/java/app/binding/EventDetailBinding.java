package app.binding;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.event.EventViewModel;

/**
 * Generated binding for layout fragment_event_detail: the views and variables its screens use.
 */
public abstract class EventDetailBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    @Bindable
    protected EventViewModel mViewModel;

    protected EventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable EventViewModel viewModel);

    public EventViewModel getViewModel() {
        return mViewModel;
    }
}
