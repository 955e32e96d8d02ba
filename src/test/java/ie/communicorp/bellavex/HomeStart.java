package ie.communicorp.bellavex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bellavex.view.activity.home.HomeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * For the browsing jobs' tests (run with AppStartRunner and the app's Application): the app
 * started from the launcher as after onboarding, up to its home screen, and a wait for what a
 * screen loads from the backend stand-in.
 */
public final class HomeStart {

    private HomeStart() {
    }

    /** The home screen a returning user reaches, opened on Discover. */
    public static HomeActivity open() throws Exception {
        AppStart.markOnboardingShown();
        return (HomeActivity) AppStart.run(2, null).get(1);
    }

    /** Runs the main looper (100 ms of its clock at a time) until done holds, for at most 15 s. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("not reached within 15 s");
        }
    }
}
