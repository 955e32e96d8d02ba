/*
 * Stand-in for androidx.lifecycle.t_2, a holder class the app's minifier merged into the
 * androidx.lifecycle package (no public equivalent). Built from a context, the audience store and a
 * mode, it holds in c the AudienceUpdater of that mode, which the condition evaluator reads the
 * user's acorn code, age band and context from; a() is the user's audience, the names of the stored
 * profiles the user belongs to. It waits here beside AudienceUpdater.
 */
package androidx.lifecycle;

import android.content.Context;

import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;

import java.util.ArrayList;
import java.util.List;

import app.profile.store.ProfileDatabaseHelper;
import storage.LocationLock;

import app.audience.sync.AudienceUpdater;
import norrilor.store.PreferencesHolder;

public class t_2 {
    public final Object c;
    private final Context context;

    public t_2(Context context, PreferencesHolder store, int mode) {
        this.c = new AudienceUpdater(context, store, mode);
        this.context = context;
    }

    public List<String> a() {
        List<ContainerProfile> profiles;
        synchronized (LocationLock.profilesLock) {
            profiles = new ProfileDatabaseHelper(context).getAllProfiles();
        }
        List<String> audience = new ArrayList<>();
        for (ContainerProfile profile : profiles) {
            if (ProfileTrilean.TRUE == profile.isBelongs()) {
                audience.add(profile.getProfileName());
            }
        }
        return audience;
    }
}
