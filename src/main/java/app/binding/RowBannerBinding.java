package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import app.items.BannerItemModel;

/**
 * Generated binding for layout row_banner: the views and variables its screens use.
 */
public abstract class RowBannerBinding extends BannerRowBinding {
    @Bindable
    protected BannerItemModel mModel;

    protected RowBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable BannerItemModel model);

    public BannerItemModel getModel() {
        return mModel;
    }
}
