package com.bellavex.model.stacks

import com.bellavex.model.BaseItem
import com.google.gson.annotations.SerializedName as c_2
import java.util.ArrayList

class StackWrapper : BaseItem {
	@JvmField var id: Int? = null
	@c_2("station_id") var stationId: String? = null
	var screen: String? = null
	@c_2("schedule_at")var scheduleAt: String? = null
    var stack: ArrayList<StackItem> = arrayListOf()

    /**
     * A null id gives the string "null".
     */
    override fun getId(): String = "$id"

    /**
     * An empty stack list counts as loaded; any item whose data.getValue() is null makes this false.
     */
    fun haveStacksLoaded(): Boolean {
        stack.forEach {
            if (it.data.getValue() == null) return false
        }
        return true
    }
}
