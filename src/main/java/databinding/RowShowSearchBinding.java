package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.items.ShowModel;
import ie.communicorp.bellavex.R;

/**
 * Generated binding for layout row_show_search: the views and variables its screens use.
 */
public abstract class RowShowSearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logo;

    @Bindable
    protected ShowModel mViewModel;

    protected RowShowSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
    }

    public abstract void setViewModel(@Nullable ShowModel viewModel);

    public ShowModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowShowSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowShowSearchBinding>inflateInternal(inflater, R.layout.row_show_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
