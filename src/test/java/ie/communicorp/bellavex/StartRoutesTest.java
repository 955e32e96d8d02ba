package ie.communicorp.bellavex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bellavex.BellaVexApplication;
import com.bellavex.model.stacks.discover.DiscoverRepo;
import com.bellavex.view.activity.home.HomeActivity;
import com.bellavex.view.activity.intro.IntroActivity;
import com.bellavex.view.activity.onboarding.OnboardingActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The two routes of the app's start, run from the launcher as a phone runs them. */
@RunWith(AppStartRunner.class)
@Config(application = BellaVexApplication.class)
public class StartRoutesTest {

    @Test
    public void firstLaunchGoesFromIntroToOnboarding() throws Exception {
        List<Activity> screens = AppStart.run(2, null);
        assertEquals(IntroActivity.class, screens.get(0).getClass());
        assertEquals(OnboardingActivity.class, screens.get(1).getClass());
    }

    @Test
    public void launchAfterOnboardingGoesHome() throws Exception {
        AppStart.markOnboardingShown();
        List<Activity> screens = AppStart.run(2, null);
        assertEquals(IntroActivity.class, screens.get(0).getClass());
        assertEquals(HomeActivity.class, screens.get(1).getClass());
        // Home opens on Discover, whose stacks came from the backend stand-in.
        assertEquals("Live now", DiscoverRepo.INSTANCE.getDiscoverStack().getValue().getStack().get(1).getTitle());
    }
}
