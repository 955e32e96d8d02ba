package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated binding for layout fragment_new_releases: the views and variables its screens use.
 */
public abstract class NewReleasesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected NewReleasesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
