/*
 * Holds a title item and its observable title text, which is null until supplied. Alongside are
 * flags for loading, playable, shareable, saved (false at first), visible and enabled.
 * TitleListener receives play, share and save actions with the item.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.misc.TitleItem
import viewmodel.BaseViewModel

class TitleModel : BaseViewModel<TitleModel.TitleListener>() {

    interface TitleListener : BaseViewModel.BaseView<TitleModel> {
        fun onTitlePlayed(titleItem: TitleItem)
        fun onTitleShared(titleItem: TitleItem)
        fun onTitleSaved(titleItem: TitleItem)
    }

    var title: u<String>? = null
    /**
     * This must be assigned before use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleItem: TitleItem

    val loading = u<Boolean>()
    val playable = u<Boolean>()
    val shareable = u<Boolean>()
    var saved = u<Boolean>(false)
    var visible = u<Boolean>()
    var enabled = u<Boolean>()

}
