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
import ie.communicorp.bellavex.R;
import viewmodel.ArticleRowViewModel;

/**
 * Generated binding for layout row_article: the views and variables its screens use.
 */
public abstract class RowArticleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @Bindable
    protected ArticleRowViewModel mViewModel;

    protected RowArticleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setViewModel(@Nullable ArticleRowViewModel viewModel);

    public ArticleRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RowArticleBinding>inflateInternal(inflater, R.layout.row_article, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
