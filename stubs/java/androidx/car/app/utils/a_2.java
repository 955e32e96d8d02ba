// Stands in for androidx.car.app.utils.a_2, a minifier's merged class with no public equivalent.
// Core uses it as its default close behaviour until init stores the app's: a back press is left
// to the activity and removing the task does nothing.
package androidx.car.app.utils;

import android.app.Activity;

public class a_2 implements applifecycle.AppCloseBehaviour {
    @Override
    public boolean handleExitFromBackPress(Activity activity) {
        return false;
    }

    @Override
    public void handleExitFromTaskRemove() {
    }
}
