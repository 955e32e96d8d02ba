// Stands in for the audience SDK's lifecycle set-up (an internal class served by no registry): it
// notes the time the SDK's lifecycle was last set up in the SDK's quick preferences.
package lifecycle;

import android.content.Context;

public final class LifecycleSetup {

    public LifecycleSetup(Context context) {
        context.getSharedPreferences("norrilor_quick_shared_preferences", Context.MODE_PRIVATE).edit()
                .putLong("LIFECYCLE_SETUP", System.currentTimeMillis()).apply();
    }
}
