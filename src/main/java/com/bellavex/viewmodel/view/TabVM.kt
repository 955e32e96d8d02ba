/*
 * Holds the observable state of one tab: setTab fills in its type, index, icon, badge count,
 * visibility and animation flag, and stores a HomeActivityVM as its listener.
 */
package com.bellavex.viewmodel.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as u

import com.bellavex.viewmodel.activity.home.HomeActivityVM

class TabVM : ViewModel() {

    /**
     * Set only by setTab; reading it before that throws.
     */
    lateinit var listener: TabListener
    var tabType: TabType = TabType.UNKNOWN
    val visible = u<Boolean>()
    val tabIconRes = u<Int>()
    val tabIndex = u<Int>()
    val tabBadgeCount= u<Int>()
    /**
     * Starts as false, unlike the other LiveData fields, which have no value until setTab; setTab
     * sets it back to false when no flag is passed.
     */
    val animated= u<Boolean>(false)

    interface TabListener {
        fun notifyTabChanged(item: TabVM, index: Int)
    }

    enum class TabType {
        UNKNOWN,
        DISCOVER,
        STATIONS,
        PODCASTS,
        MUSIC,
        LIKED
    }

    fun setTab(
        listener: HomeActivityVM,
        type: TabType,
        index: Int,
        iconRes: Int,
        badgeCount: Int,
        visible: Boolean,
        animated: Boolean = false
    ) {

        this.listener = listener
        this.tabType = type
        tabIndex.setValue(index)
        tabIconRes.setValue(iconRes)
        tabBadgeCount.setValue(badgeCount)
        this.visible.setValue(visible)
        this.animated.setValue(animated)
    }

    override fun onCleared() {


        super.onCleared()

    }
}
