package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.items.MarketViewModel;

/**
 * Generated binding for layout row_market: the views and variables its screens use.
 */
public abstract class RowMarketBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout marketLayout;

    @Bindable
    protected MarketViewModel mViewModel;

    protected RowMarketBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout marketLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.marketLayout = marketLayout;
    }

    public abstract void setViewModel(@Nullable MarketViewModel viewModel);

    public MarketViewModel getViewModel() {
        return mViewModel;
    }
}
