package storage;

import android.content.Context;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.application.model.ContainerSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Sessions of the host app: their starts and ends (ContainerSession) kept as JSON until they are
 * paired and sent.
 */
public final class SessionStorage extends StoreTable {

    public SessionStorage(Context context) {
        super(context, "sessions");
    }

    /** Every stored start and end, in the order written. */
    public ArrayList<ContainerSession> read() {
        ArrayList<ContainerSession> result = new ArrayList<>();
        Gson gson = new Gson();
        for (Object[] row : allRows()) {
            result.add(gson.fromJson((String) row[2], ContainerSession.class));
        }
        return result;
    }

    /** Keeps only the given records. */
    public void replaceAll(List<ContainerSession> sessions) {
        purge();
        Gson gson = new Gson();
        for (ContainerSession session : sessions) {
            insertRow(session.getSessionId(), gson.toJson(session), session.getTimestamp());
        }
    }
}
