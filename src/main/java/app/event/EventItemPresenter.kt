/*
 * Reports a clicked event to analytics and then passes it to the attached listener, while back and
 * retry defer entirely to the home feed presenter.
 */
package app.event

import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.events.EventItem
import com.renvolia.framework.analytics.Analytics
import ui.home.HomeFeedPresenter

class EventItemPresenter : HomeFeedPresenter<EventItemPresenter.EventItemListener>() {

    interface EventItemListener : HomeFeedView<EventItemPresenter> {
        fun trackItemView(item: EventItem?)
    }

    override fun onNavigateBack() {
        super.onNavigateBack()
    }

    override fun onRetry() {
        super.onRetry()
    }

    override fun onEventClicked(eventItem: EventItem) {
        // The event is created without extra data, and its placeholders are filled inside apply so
        // the event is complete before it is sent.
        Analytics.sendEvent(Analytics.createEvent(BellaVexAnalytics.Event.EVENT_ITEM_VIEW, null).apply {
            // A missing sale status or title is sent as an empty string rather than null.
            putPlaceHolder(BellaVexAnalytics.PlaceHolder.EVENT_STATUS, eventItem.saleStatus ?: "")
            putPlaceHolder(BellaVexAnalytics.PlaceHolder.TITLE, eventItem.title ?: "")
            // Sponsored is derived only from whether a sponsor is present: a null sponsor sends
            // "NO".
            putPlaceHolder(BellaVexAnalytics.PlaceHolder.SPONSORED, if (eventItem.sponsor != null) "YES" else "NO")
            putPlaceHolder(BellaVexAnalytics.PlaceHolder.VIEW_SOURCE_SCREEN, "Event")
        })

        // With no view attached nothing is notified, but the analytics event has already been
        // sent.
        view?.trackItemView(eventItem)
    }
}
