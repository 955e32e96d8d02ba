package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ui.search.ArticlesPresenter;

/**
 * Generated binding for layout fragment_search_articles: the views and variables its screens use.
 */
public abstract class FragmentSearchArticlesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected ArticlesPresenter mViewModel;

    protected FragmentSearchArticlesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable ArticlesPresenter viewModel);

    public ArticlesPresenter getViewModel() {
        return mViewModel;
    }
}
