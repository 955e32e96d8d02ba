package app.profile.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.content.Context;

import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.dbscan.apache.Point;
import com.norrilor.serendipity.internal.servicelayer.serialisable.profiles.ProfileReceived;

import ie.communicorp.bellavex.AppTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules of the SQLCipher stores. They need SQLCipher's native library, which the aar ships only
 * for Android ABIs: on a host JVM (Robolectric) it doesn't load and these tests are skipped.
 */
@RunWith(AppTestRunner.class)
public class ProfileDatabaseHelperTest {

    private Context context;

    @Before
    public void loadSqlCipher() {
        context = RuntimeEnvironment.getApplication();
        boolean loaded;
        try {
            SQLiteDatabase.loadLibs(context);
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
        assumeTrue("SQLCipher native library not loadable here", loaded);
    }

    private static ContainerProfile profile(String id, String name, ProfileTrilean belongs) {
        ContainerProfile p = new ContainerProfile();
        p.setProfileId(id);
        p.setProfileName(name);
        p.setSerialisedProfile("{}");
        p.setCvcqlVersion("1");
        p.setBelongs(belongs);
        p.setProfileDependencies(Collections.<String>emptyList());
        p.setPoiDependencies(Collections.<String>emptyList());
        return p;
    }

    @Test
    public void unsentProfilesAreHandedOutOnceUntilTheirSendStatusIsReset() {
        ProfileDatabaseHelper store = new ProfileDatabaseHelper(context);
        store.clearProfiles();
        store.insertProfiles(new ArrayList<>(Arrays.asList(profile("p1", "Drivers", ProfileTrilean.TRUE),
                profile("p2", "Runners", ProfileTrilean.FALSE))));

        List<ProfileReceived> taken = store.takeUnsentProfiles();
        assertEquals(2, taken.size());
        assertEquals("true", taken.get(0).getBelongs());
        assertTrue(store.takeUnsentProfiles().isEmpty());

        store.updateSendStatus(taken.subList(0, 1), false);
        assertEquals("p1", store.takeUnsentProfiles().get(0).getProfile_id());
        store.updateSendStatus(taken, true);
        assertTrue(store.takeUnsentProfiles().isEmpty());
    }

    @Test
    public void lookupsMatchNamesWithoutCaseAndAnswerIndeterminateWhenNothingMatches() {
        ProfileDatabaseHelper store = new ProfileDatabaseHelper(context);
        store.clearProfiles();
        store.insertProfile(profile("p1", "Drivers", ProfileTrilean.TRUE));

        assertEquals(ProfileTrilean.TRUE, store.queryBelongs("drivers"));
        assertEquals(ProfileTrilean.INDETERMINATE, store.queryBelongs("Cyclists"));
        assertEquals(ProfileTrilean.INDETERMINATE, store.loadProfile("Cyclists").first);
        assertNull(store.loadProfile("Cyclists").second);
        assertEquals("p1", store.loadProfile("DRIVERS").second.getProfileId());
    }

    @Test
    public void clustersComeBackLargestFirstAndTheHomeClusterByLabel() {
        ClusterCacheDatabase cache = new ClusterCacheDatabase(context);
        cache.deleteAll();
        Point a = new Point(new double[]{53.0, -6.0}, 1L, new double[]{0, 0}, "a", "home");
        Point b = new Point(new double[]{53.1, -6.1}, 2L, new double[]{0, 0}, "b", "home");
        cache.insertClusters(Arrays.asList(
                new Cluster("work", new HashSet<>(Collections.singletonList(a)), Cluster.ClusterType.VANILLA, 1, null),
                new Cluster("Home", new HashSet<>(Arrays.asList(a, b)), Cluster.ClusterType.VANILLA, 3, null)));

        assertEquals(2L, cache.countClusters());
        assertEquals("Home", cache.getClustersByType(Cluster.ClusterType.VANILLA).get(0).getLabel());
        assertEquals(3, cache.getHomeCluster().getVisitCount());
        assertTrue(cache.getClustersByType(Cluster.ClusterType.PROTO).isEmpty());
    }
}
