package ie.communicorp.bellavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;
import com.bellavex.BellaVexApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start, as a phone runs it: the Application from the manifest, the launcher activity,
 * then each activity it starts, with the backend stand-in up. Prints each screen reached and saves
 * a screenshot of it under target/screens/. Run it with the README's start command.
 */
@RunWith(AppStartRunner.class)
@Config(application = BellaVexApplication.class)
public class AppStart {

    static final int WIDTH = 480;
    static final int HEIGHT = 800;

    @Test
    public void start() throws Exception {
        for (Activity screen : run(8)) {
            System.out.println("screen: " + screen.getClass().getName());
        }
    }

    /** Opens the launcher and follows the activities it starts, up to max screens. */
    static List<Activity> run(int max) throws Exception {
        BackendServer.start();
        // A service the app binds to runs for real, as on a phone.
        System.setProperty("robolectric.bindRealServices", "true");
        org.robolectric.shadows.ShadowLog.stream = System.out; // DEBUG
        Application app = RuntimeEnvironment.getApplication();
        // Location was allowed when the app asked on an earlier run.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> screens = new ArrayList<>();
        while (next != null && screens.size() < max) {
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().visible().get();
            settle();
            screens.add(activity);
            //screenshot(activity, screens.size() + "-" + type.getSimpleName());
            next = shadowOf(app).getNextStartedActivity();
        }
        return screens;
    }

    /**
     * Lets feeds load on their threads and their results reach the main thread: runs the main
     * looper until the app starts its next screen, or for at most 20 seconds.
     */
    static void settle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
