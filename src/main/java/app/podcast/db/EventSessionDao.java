/*
 * Declares the persistence calls for sessions and events. Sessions can be inserted, looked up by
 * URL, updated and expiry-deleted; events can be inserted, updated, unlocked, listed and deleted.
 * EventSessionDaoImpl implements it over Room.
 */
package app.podcast.db;

import com.obleno.core.podcast.internal.rad.db.EventModel;
import com.obleno.core.podcast.internal.rad.db.SessionModel;

import java.util.ArrayList;
import java.util.List;

public interface EventSessionDao
{
    void insertSession(SessionModel model);

    SessionModel getSessionByUrl(String podcastUrl);

    void updateSession(SessionModel model);

    void deleteExpiredSessions(long sessionTimeout, long timeNow);

    void deleteAllSessions();

    void insertEvent(EventModel model);

    void updateEvent(EventModel model);

    void unlockEvents();

    ArrayList<EventModel> getEventsByTrackingUrl(int limit, String appendedTrackingUrl);

    ArrayList<String> getTrackingUrls();

    void deleteExpiredEvents(long eventTimeout, long timeNow);

    void deleteEventsByIds(List<Integer> ids);

    void deleteAllEvents();
}
