package ie.communicorp.bellavex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.bellavex.BellaVexApplication;
import com.bellavex.view.activity.home.HomeActivity;
import com.bellavex.view.activity.intro.IntroActivity;
import com.bellavex.view.activity.onboarding.OnboardingActivity;
import com.google.firebase.auth.FirebaseAuth;
import auth.AuthManager;
import com.bellavex.model.user.ShuffleUserFactory;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The two routes of the app's start, run from the launcher as a phone runs them. */
@RunWith(AppStartRunner.class)
@Config(application = BellaVexApplication.class)
public class StartRoutesTest {

    @Test
    public void firstLaunchGoesFromIntroToOnboarding() throws Exception {
        List<Activity> screens = AppStart.run(2);
        assertEquals(IntroActivity.class, screens.get(0).getClass());
        assertEquals(OnboardingActivity.class, screens.get(1).getClass());
    }

    @Test
    public void launchAfterOnboardingGoesHome() throws Exception {
        // What onboarding leaves behind: the flag it clears and the guest it signs in.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_app", Context.MODE_PRIVATE)
                .edit().putBoolean("OnboardingShown", false).commit();
        FirebaseAuth.getInstance().signInAnonymously();
        AuthManager.Companion.getInstance().signUp(ShuffleUserFactory.INSTANCE.createUser(), null);
        List<Activity> screens = AppStart.run(2);
        assertEquals(IntroActivity.class, screens.get(0).getClass());
        assertEquals(HomeActivity.class, screens.get(1).getClass());
    }
}
