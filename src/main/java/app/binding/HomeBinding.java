package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import binding.TabBinding;
import com.bellavex.viewmodel.activity.home.HomeActivityVM;

/**
 * Generated binding for layout activity_home: the views and variables its screens use.
 */
public abstract class HomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivNotificationBell;

    @NonNull
    public final LinearLayout lytGdpr;

    @NonNull
    public final LinearLayout notificationAlerts;

    @NonNull
    public final TabBinding tabDiscover;

    @NonNull
    public final TabBinding tabLiked;

    @NonNull
    public final TabBinding tabMusic;

    @NonNull
    public final TabBinding tabPodcasts;

    @NonNull
    public final TabBinding tabStations;

    @NonNull
    public final TextView tvNotificationBellMsg;

    @Bindable
    protected HomeActivityVM mViewModel;

    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivNotificationBell, LinearLayout lytGdpr, LinearLayout notificationAlerts, TabBinding tabDiscover, TabBinding tabLiked, TabBinding tabMusic, TabBinding tabPodcasts, TabBinding tabStations, TextView tvNotificationBellMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNotificationBell = ivNotificationBell;
        this.lytGdpr = lytGdpr;
        this.notificationAlerts = notificationAlerts;
        this.tabDiscover = tabDiscover;
        this.tabLiked = tabLiked;
        this.tabMusic = tabMusic;
        this.tabPodcasts = tabPodcasts;
        this.tabStations = tabStations;
        this.tvNotificationBellMsg = tvNotificationBellMsg;
    }

    public abstract void setViewModel(@Nullable HomeActivityVM viewModel);

    public HomeActivityVM getViewModel() {
        return mViewModel;
    }
}
