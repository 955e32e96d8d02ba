package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.items.BannerItemModel;
import ie.communicorp.bellavex.R;

/**
 * Generated binding for layout row_banner: the views and variables its screens use.
 */
public abstract class RowBannerBinding extends app.binding.RowBannerBinding {
    @Bindable
    protected BannerItemModel mViewModel;

    protected RowBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable BannerItemModel viewModel);

    public BannerItemModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowBannerBinding>inflateInternal(inflater, R.layout.row_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
