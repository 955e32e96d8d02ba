// Stands in for a minifier's merged class of small lambdas (no public equivalent), here the step that follows a
// session upload of the audience SDK: holding the reporter and the lists that were sent. Once the service layer
// took them, the sent device states leave the state store so that the next upload does not send them again.
package com.google.android.gms.internal.ads;

import com.norrilor.serendipity.internal.application.model.ContainerState;

import java.util.List;

import analytics.SessionReporter;
import app.storage.ContainerStateWriter;
import storage.LocationLock;

public class wl_2 {
    public final SessionReporter reporter;
    public final List sessions;
    public final List states;

    public wl_2(SessionReporter reporter, List sessions, List states) {
        this.reporter = reporter;
        this.sessions = sessions;
        this.states = states;
    }

    /** The service layer took the upload. */
    public void onSent() {
        if (states == null) {
            return;
        }
        synchronized (LocationLock.stateLock) {
            new ContainerStateWriter(reporter.context).remove((List<ContainerState>) states);
        }
    }
}
