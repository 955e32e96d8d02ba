package ie.communicorp.bellavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.bellavex.view.activity.chooseinterest.ChooseInterestActivity;
import com.bellavex.view.activity.choosemarket.ChooseMarketActivity;
import com.bellavex.view.activity.choosestation.ChooseStationActivity;
import com.bellavex.view.activity.onboarding.OnboardingActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * For the onboarding jobs' tests (run with AppStartRunner and the app's Application): a first
 * launch up to the intro carousel, and the taps that take a new user on from one choice screen to
 * the next (market Jamaica, station Talk 104).
 */
public final class FirstStart {

    private FirstStart() {
    }

    /** The intro carousel a first launch reaches. */
    public static OnboardingActivity onboarding() throws Exception {
        return (OnboardingActivity) AppStart.run(2, null).get(1);
    }

    /** Taps the screen's view with the id, waits for the screen the app starts and opens it. */
    public static <T extends Activity> T tap(Activity screen, int id, Class<T> next) throws Exception {
        screen.findViewById(id).performClick();
        HomeStart.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return HomeStart.next(next);
    }

    /** The market choice, after Get started on the carousel. */
    public static ChooseMarketActivity market() throws Exception {
        return tap(onboarding(), R.id.btnGetStarted, ChooseMarketActivity.class);
    }

    /** The station choice, after the market Jamaica is picked and continued. */
    public static ChooseStationActivity stations() throws Exception {
        ChooseMarketActivity market = market();
        market.getBinding().marketListRecycler.getChildAt(1).findViewById(R.id.marketLayout).performClick();
        HomeStart.until(() -> market.getBinding().lytButton.getVisibility() == View.VISIBLE);
        return tap(market, R.id.continueButton, ChooseStationActivity.class);
    }

    /** The interest choice, after Talk 104 is ticked and continued. */
    public static ChooseInterestActivity interests() throws Exception {
        ChooseStationActivity stations = stations();
        station(stations, 1).performClick();
        return tap(stations, R.id.continueButton, ChooseInterestActivity.class);
    }

    /** The tick box of the station choice's row at the position. */
    public static View station(ChooseStationActivity screen, int position) {
        return ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.list)).getChildAt(position)
                .findViewById(R.id.chooseStation);
    }
}
