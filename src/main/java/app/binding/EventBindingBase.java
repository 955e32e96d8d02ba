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
import ie.communicorp.bellavex.BR;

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the Kotlin implementation declares only setViewModel, so the variable is routed here
        if (BR.viewModel == variableId) {
            setViewModel((EventModel2) variable);
            return true;
        }
        return false;
    }

    public abstract void setViewModel(@Nullable EventModel2 viewModel);

    public EventModel2 getViewModel() {
        return viewModel;
    }
}
