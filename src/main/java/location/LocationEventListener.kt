package location

import com.renvolia.framework.base.location.AIMLocationEvent

/**
 * handles receiving location event objects
 *  */
interface LocationEventListener {

    /**
     * receives an [AIMLocationEvent] object
     *
     * @param event the [AIMLocationEvent] which indicates a location event has occurred
     */
    fun locationEventReceived(event: AIMLocationEvent)

}
