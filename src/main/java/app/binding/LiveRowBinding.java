package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated binding for layout row_video_live: the views and variables its screens use.
 */
public abstract class LiveRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    protected LiveRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
