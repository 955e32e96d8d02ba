package app.banners

import com.bellavex.model.banners.BannerItem

/** An Interface which allows banner users to listen for banner click events */
interface BannerClickListener {

    /** Called when a banner is selected/clicked */
    fun onBannerClick(
        banner: BannerItem
    )
}
