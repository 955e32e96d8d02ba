package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.LiveViewModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Generated binding for layout fragment_video_live: the views and variables its screens use.
 */
public abstract class LiveVideoBinding extends ViewDataBinding {
    @NonNull
    public final YouTubePlayerView vieYouTube;

    @Bindable
    protected LiveViewModel mViewModel;

    protected LiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, YouTubePlayerView vieYouTube) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vieYouTube = vieYouTube;
    }

    public abstract void setViewModel(@Nullable LiveViewModel viewModel);

    public LiveViewModel getViewModel() {
        return mViewModel;
    }
}
