/*
 * Holds a publisher with its title, subtitle, image URL and following flag as LiveData, and no
 * method here sets them. Its listener opens or shares a BaseItem rather than a PublisherItem, so
 * any BaseItem can be passed.
 */
package app.items

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.BaseItem
import com.bellavex.model.publishers.PublisherItem
import viewmodel.BaseViewModel

class PublisherViewModel : BaseViewModel<PublisherViewModel.PublisherListener>() {
    var publisher: PublisherItem? = null
    val title: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()
    val imageUrl: MutableLiveData<String> = MutableLiveData()
    val following: MutableLiveData<Boolean> = MutableLiveData()

    interface PublisherListener : BaseView<PublisherViewModel> {
        fun openItem(item: BaseItem)
        fun shareItem(item: BaseItem)
    }
}
