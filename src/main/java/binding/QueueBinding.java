package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.feed.FeedPresenter;
import com.renvolia.framework.mvvvm.view.AimButton;

/**
 * Generated binding for layout activity_queue: the views and variables its screens use.
 */
public abstract class QueueBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AimButton removeFromQueueButton;

    @Bindable
    protected FeedPresenter mVm;

    protected QueueBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, AimButton removeFromQueueButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.removeFromQueueButton = removeFromQueueButton;
    }

    public abstract void setVm(@Nullable FeedPresenter vm);

    public FeedPresenter getVm() {
        return mVm;
    }
}
