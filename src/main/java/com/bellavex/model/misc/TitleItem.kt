package com.bellavex.model.misc

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.BaseItem
import java.io.Serializable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TitleItem(titleText: String, val filterEnabled: MutableLiveData<Boolean> = MutableLiveData(false), val filterSort: Boolean = false, val filterByDate: Boolean = false, val showEditMode: Boolean = false, val notificationVisible: Boolean = false, val notificationEnabled: MutableLiveData<Boolean> = MutableLiveData()) : BaseItem, Serializable {
    var title: MutableLiveData<String> = MutableLiveData()

    var filterByDateReset: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * A series episode title: its filter indicator and sort button, and the notification switch,
     * shown when the series is followed (canFav) and set from the stored notification setting.
     */
    constructor(titleText: String, indicateFiltering: Boolean, canFavorite: Boolean, canFav: Boolean, autoDownloadText: MutableLiveData<Boolean>) :
        this(titleText, MutableLiveData(indicateFiltering), canFavorite, false, false, canFav, autoDownloadText)

    /** A plain label title (e.g. "Latest" over new releases), with no filter, sort or notification controls. */
    @Suppress("UNUSED_PARAMETER")
    constructor(titleText: String, labelMode: Boolean) : this(titleText)

    init {
        // Runs on a background dispatcher, so the value is posted.
        GlobalScope.launch {
            title.postValue(titleText)
        }
    }


    /**
     * Only the current title and reset values are compared; the filter flags are ignored, and the
     * result changes once the posted title arrives.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TitleItem

        if (title.value != other.title.value) return false
        if (filterByDateReset.value != other.filterByDateReset.value) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0 through Kotlin's nullable hashCode.
        var result = title.value.hashCode()
        result = 31 * result + filterByDateReset.value.hashCode()
        return result
    }

    /**
     * Empty until the posted title lands, so items built at the same moment share an id.
     */
    override fun getId(): String = title.value ?: ""

    override fun toString(): String = "TitleItem(type='${title.value}')"


}
