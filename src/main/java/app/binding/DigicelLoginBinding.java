package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import podcast.presenter.PodcastPresenter;

/**
 * Generated binding for layout activity_digicel_login: the views and variables its screens use.
 */
public abstract class DigicelLoginBinding extends ViewDataBinding {
    @Bindable
    protected PodcastPresenter mPresenter;

    protected DigicelLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(@Nullable PodcastPresenter presenter);

    public PodcastPresenter getPresenter() {
        return mPresenter;
    }
}
