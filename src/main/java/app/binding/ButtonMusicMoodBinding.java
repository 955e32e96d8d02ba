package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.items.MoodDetailViewModel;
import ie.communicorp.bellavex.R;

/**
 * Generated binding for layout button_music_mood: the views and variables its screens use.
 */
public abstract class ButtonMusicMoodBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @Bindable
    protected MoodDetailViewModel mViewModel;

    protected ButtonMusicMoodBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setViewModel(@Nullable MoodDetailViewModel viewModel);

    public MoodDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ButtonMusicMoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ButtonMusicMoodBinding>inflateInternal(inflater, R.layout.button_music_mood, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
