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

    /** The feed's banner row, which the feed leaves unbound: only a carousel's page fills its parent. */
    @NonNull
    public static RowBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        RowBannerBinding binding = ViewDataBinding.<RowBannerBinding>inflateInternal(inflater, R.layout.row_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        if (binding.getRoot().getLayoutParams() != null) binding.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return binding;
    }
}
