/*
 * Holds an observable banner list and a loading flag that starts false.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.banners.BannerItem
import viewmodel.BaseViewModel

class BannerListModel : BaseViewModel<Any>() {

    val banners = u<List<BannerItem>>()
    val loading = u<Boolean>(false)

}
