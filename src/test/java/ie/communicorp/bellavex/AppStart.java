package ie.communicorp.bellavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavex.App;
import com.bellavex.BellaVexApplication;
import com.renvolia.framework.core.Core;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start, as a phone runs it: the Application from the manifest (after the manifest's
 * providers), the launcher activity, then each activity it starts, with the backend stand-in up
 * (AppStartRunner starts it before each test).
 * Prints each screen reached and saves a screenshot of it under target/screens/. The first method
 * is a first launch; the second a launch once onboarding has been shown. Run it with the README's
 * start command.
 */
@RunWith(AppStartRunner.class)
@Config(application = BellaVexApplication.class)
public class AppStart {

    static final int WIDTH = 480;
    static final int HEIGHT = 800;

    @Test
    public void firstLaunch() throws Exception {
        for (Activity screen : run(8, "first")) {
            System.out.println("screen: " + screen.getClass().getName());
        }
    }

    @Test
    public void launchAfterOnboarding() throws Exception {
        markOnboardingShown();
        for (Activity screen : run(8, "again")) {
            System.out.println("screen: " + screen.getClass().getName());
        }
    }

    /**
     * What onboarding leaves behind, for a start in a new process: a first launch (its consent
     * notice agreed) through the carousel and the market choice (Riverside), which sign the guest
     * in and register it with the API, up to the station choice; then the user leaves.
     */
    public static void markOnboardingShown() throws Exception {
        FirstStart.stations();
        leaveForANewProcess();
    }

    /**
     * Leaving, and a later start in a new process: the session gone (exitApp) and the app's start,
     * run once a process (the core's config and StartupHelper's set-up), to run again.
     */
    public static void leaveForANewProcess() throws Exception {
        session.AppSession.getInstance().exitApp();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        App.INSTANCE.getSession().setInitialised(false);
        for (String flag : new String[] {"_initialised", "_initialising", "_checkingUpdates"}) {
            Field field = Core.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(Core.INSTANCE, false);
        }
    }

    /** Posts the JSON body to the backend stand-in's path, as an app registering a user does. */
    public static void post(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8080/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().close();
    }

    /**
     * Opens the launcher and follows the activities it starts, up to max screens; screenshots are
     * named after the run, or not taken when it is null. Where the consent notice shows on the way
     * (a first start), the user agrees.
     */
    public static List<Activity> run(int max, String name) throws Exception {
        return run(null, max, name);
    }

    /** As run(max, name), opening the launcher with the given intent (a tapped link), or the plain launch intent when null. */
    public static List<Activity> run(Intent first, int max, String name) throws Exception {
        if (Boolean.getBoolean("start.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        // A service the app binds to runs for real, as on a phone.
        System.setProperty("robolectric.bindRealServices", "true");
        Application app = RuntimeEnvironment.getApplication();
        // The app's process is named after its package, as a phone's package manager names it
        // (Robolectric leaves it unset on this SDK; WorkManager runs work only in that process).
        app.getApplicationInfo().processName = app.getPackageName();
        // Location was allowed when the app asked on an earlier run.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent next = first != null ? first : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> screens = new ArrayList<>();
        while (next != null && screens.size() < max) {
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().visible().get();
            settle();
            screens.add(activity);
            if (name != null) {
                screenshot(activity, name + "-" + screens.size() + "-" + type.getSimpleName());
            }
            if (screens.size() < max && notice() != null) {
                notice().findViewById(android.R.id.button1).performClick();
                settle();
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        return screens;
    }

    /**
     * Lets feeds load on their threads and their results reach the main thread: runs the main
     * looper until the app starts its next screen or shows the consent notice, or for at most 15
     * seconds.
     */
    public static void settle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 150 && shadowOf(app).peekNextStartedActivity() == null && notice() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The consent notice (Agree / Disagree) while it shows, else null. */
    public static AlertDialog notice() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        View agree = dialog.findViewById(android.R.id.button1);
        return agree instanceof TextView && "Agree".contentEquals(((TextView) agree).getText()) ? dialog : null;
    }

    /**
     * Robolectric's native graphics can't load this SDK's system fonts here, so the screen is drawn
     * from its laid-out views: each shown view's box and colour background, image boxes, and the
     * text of each text view in its colour.
     */
    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 13));
        draw(g, root, 0, 0);
        g.dispose();
        File dir = new File("target/screens");
        dir.mkdirs();
        ImageIO.write(image, "png", new File(dir, name + ".png"));
    }

    static void draw(Graphics2D g, View view, int parentX, int parentY) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        int x = parentX + view.getLeft() - (view.getParent() instanceof View ? ((View) view.getParent()).getScrollX() : 0);
        int y = parentY + view.getTop() - (view.getParent() instanceof View ? ((View) view.getParent()).getScrollY() : 0);
        if (x >= WIDTH || y >= HEIGHT || x + view.getWidth() <= 0 || y + view.getHeight() <= 0) {
            return;
        }
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            int argb = ((ColorDrawable) background).getColor();
            if ((argb >>> 24) != 0) {
                g.setColor(new Color(argb, false));
                g.fillRect(x, y, view.getWidth(), view.getHeight());
            }
        }
        if (view instanceof ImageView) {
            g.setColor(new Color(0xD0D0D0));
            g.fillRect(x + 1, y + 1, view.getWidth() - 2, view.getHeight() - 2);
        }
        g.setColor(new Color(0xB0B0B0));
        g.setStroke(new BasicStroke(1));
        g.drawRect(x, y, view.getWidth() - 1, view.getHeight() - 1);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            g.setColor(new Color(text.getCurrentTextColor(), false));
            g.setClip(x, y, view.getWidth(), view.getHeight());
            g.drawString(text.getText().toString(), x + text.getPaddingLeft() + 2,
                    y + Math.min(view.getHeight() - 3, text.getPaddingTop() + 14));
            g.setClip(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                draw(g, group.getChildAt(i), x, y);
            }
        }
    }
}
