package app.events

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.BaseItem
import com.bellavex.model.events.EventRepo

/** The events page list (banner, month titles and events), as EventRepo.getEventPageList() gives it. */
internal val EventRepo.eventPageList: MutableLiveData<List<BaseItem>>
    get() = getEventPageList()
