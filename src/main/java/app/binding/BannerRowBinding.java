package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.items.BannerItemModel;

/**
 * Generated binding for layout row_banner: the views and variables its screens use.
 */
public abstract class BannerRowBinding extends ViewDataBinding {
    @Bindable
    protected BannerItemModel mItem;

    protected BannerRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable BannerItemModel item);

    public BannerItemModel getItem() {
        return mItem;
    }
}
