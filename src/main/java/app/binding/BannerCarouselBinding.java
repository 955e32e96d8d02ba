package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Generated binding for layout banner_carousel: the views and variables its screens use.
 */
public abstract class BannerCarouselBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 vwPager;

    protected BannerCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bannerLayout, TabLayout tabs, ViewPager2 vwPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerLayout = bannerLayout;
        this.tabs = tabs;
        this.vwPager = vwPager;
    }
}
