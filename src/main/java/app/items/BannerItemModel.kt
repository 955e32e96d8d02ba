/*
 * Wraps one banner, fixed at construction, together with an optional click listener that may be
 * null and an observable title.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import app.banners.BannerClickListener
import com.bellavex.model.banners.BannerItem
import viewmodel.BaseViewModel

class BannerItemModel(
    val banner: BannerItem,
    val listener: BannerClickListener?
) : BaseViewModel<BannerItemModel.BannerListener>() {

    interface BannerListener : BaseViewModel.BaseView<BannerItemModel>

    val bannerTitle = u<String>()

}
