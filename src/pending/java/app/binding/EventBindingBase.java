package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.items.EventModel2;
import com.renvolia.framework.mvvvm.view.AimTextView;

/**
 * Generated binding for layout row_event: the views and variables its screens use.
 */
public abstract class EventBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView dateView;

    @NonNull
    public final ImageView locationView;

    @NonNull
    public final AimTextView subtitleView;

    @NonNull
    public final AimTextView titleView;

    @Bindable
    protected EventModel2 viewModel;

    protected EventBindingBase(DataBindingComponent _bindingComponent, View _root, ImageView dateView, ImageView locationView, AimTextView subtitleView, AimTextView titleView) {
        // six LiveData slots: subtitle, favorite, title, imageUrl, location, date
        super(_bindingComponent, _root, 6);
        this.dateView = dateView;
        this.locationView = locationView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable EventModel2 viewModel);

    @Nullable
    public EventModel2 getViewModel() {
        return viewModel;
    }
}
