package app.banners

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The banner carousel's tabs are plain page indicators: each tab is left as the mediator makes
 * it, with no text or icon.
 */
class BannerTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
