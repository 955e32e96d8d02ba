// Stands in for androidx.viewpager2.widget.d_2, a lambda the app's minifier put in the viewpager2
// package (no public equivalent): the audience SDK's answer to its last-known-location read. The
// location (if one is known) is stored like the fixes the location receiver gets.
package androidx.viewpager2.widget;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

import location3.LocationStorage;
import norrilor.store.PreferencesHolder;

public final class d_2 implements OnSuccessListener<Object> {
    private final Object owner;
    private final Context context;
    private final PreferencesHolder preferences;

    public d_2(Object owner, Context context, PreferencesHolder preferences) {
        this.owner = owner;
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof Location) {
            ArrayList<Location> locations = new ArrayList<>();
            locations.add((Location) result);
            LocationStorage.saveLocations(context.getApplicationContext(), preferences, locations);
        }
    }
}
