package com.bellavex.model.podcasts

import androidx.lifecycle.MutableLiveData as u

import java.io.Serializable

class FilterSortInfo : Serializable {
    // Filter
    var filterPlayed: Boolean = false
    var filterDownloaded: Boolean = false
    var filterNotDownloaded: Boolean = false

    // A LiveData is not Serializable, so it is left out of the serialized form and made again,
    // false, on first use after it is read back.
    @Transient
    private var filtering: u<Boolean>? = u(false)
    val isFiltering: u<Boolean>
        get() = filtering ?: u(false).also { filtering = it }

    /**
     * Call after changing any filter flag; the flag setters do not update isFiltering.
     */
    fun updateFiltering() {
        isFiltering.setValue(isFilterActive())
    }

    fun isFilterActive(): Boolean {
        return filterPlayed || filterDownloaded || filterNotDownloaded
    }

    // Sort
    var sortNewOld: Boolean = true
    var sortOldNew: Boolean = false
    var sortPopular: Boolean = false

    /**
     * Does not call updateFiltering, so isFiltering keeps its old value until that is called.
     */
    fun reset() {
        filterPlayed = false
        filterDownloaded = false
        filterNotDownloaded = false

        // Newest-first is the default sort.
        sortNewOld = true
        sortOldNew = false
        sortPopular = false
    }

    override fun toString(): String {
        return ("FilterSortInfo(filterPlayed=" + filterPlayed + ", filterDownloaded=" + filterDownloaded +
                ", filterNotDownloaded=" + filterNotDownloaded + ", sortNewOld=" + sortNewOld +
                ", sortOldNew=" + sortOldNew + ", sortPopular=" + sortPopular + ")")
    }
}
