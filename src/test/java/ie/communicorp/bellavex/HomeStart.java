package ie.communicorp.bellavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavex.view.activity.home.HomeActivity;
import com.bellavex.view.activity.intro.IntroActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** The home screen a returning user reaches by tapping the link (the launch screen hands it on). */
    public static HomeActivity open(String link) throws Exception {
        AppStart.markOnboardingShown();
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), IntroActivity.class);
        return (HomeActivity) AppStart.run(tap, 2, null).get(1);
    }

    /** Opens the screen the app started last, as the phone would, and returns it. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = i;
        }
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the app started " + intent + ", not " + type.getSimpleName());
        }
        T screen = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * The row a user sees (drawn on the screen) of a list under root, whose view with that id
     * shows the text; null while there is none.
     */
    public static View row(View root, int id, String text) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                View label = row.findViewById(id);
                if (label instanceof TextView && text.contentEquals(((TextView) label).getText())
                        && row.getGlobalVisibleRect(new Rect())) {
                    return row;
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The row of the list (null while the page isn't there) whose view with that id shows the
     * text, the list swiped by dy pixels at a time until a user sees it.
     */
    public static View swipeTo(Supplier<RecyclerView> list, int id, String text, int dy) throws InterruptedException {
        until(() -> {
            RecyclerView shown = list.get();
            if (shown != null && row(shown, id, text) == null) shown.scrollBy(0, dy);
            return shown != null && row(shown, id, text) != null;
        });
        return row(list.get(), id, text);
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
