package location.clustering;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import ie.communicorp.bellavex.AppTestRunner;
import norrilor.store.PreferencesHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ClusterLocationsTaskTest {

    @Test
    public void withNoStoredLocationsNothingIsClusteredAndTheCacheIsLeftAlone() {
        Context context = RuntimeEnvironment.getApplication();
        // The cluster cache is SQLCipher, whose native library a host JVM lacks: reaching it
        // would throw UnsatisfiedLinkError, so returning false also shows it was not touched.
        assertEquals(false, new ClusterLocationsTask(context, new PreferencesHolder(context), System.currentTimeMillis()).call());
    }
}
