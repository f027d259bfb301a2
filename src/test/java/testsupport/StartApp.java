package testsupport;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): {@code mvn test -Dtest=StartApp}. The stub server is up before the
 * Application starts (StubServerPlugin); this starts the app from its launcher activity, follows
 * each activity the app starts as the system would (a CLEAR_TASK start drops the activities before
 * it, a finishing one goes) and writes a PNG of each screen, and of each dialog it shows, to
 * target/screens/. With {@code -Dstart.number=7771001} it also plays the user on the sign-in
 * screens: it enters that number and then the code the server issued. Its name keeps it out of the
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final File dir = new File("target/screens");
    private final String number = System.getProperty("start.number", "");
    private final List<ActivityController<? extends Activity>> task = new ArrayList<>();
    private Dialog lastDialog;
    private int shots;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null && shots < 30) {
            open(next);
            next = awaitStart(app);
        }
        System.out.println("Screens written to " + dir.getAbsolutePath());
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!task.isEmpty()) drop(task.get(task.size() - 1));
        } else if (!task.isEmpty()) {
            task.get(task.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        showWindow(controller.get());
        task.add(controller);
        settle();
        shoot(controller.get().getWindow().getDecorView(), type.getSimpleName());
        playUser(controller.get());
    }

    /** The next activity the app starts, or null when it starts none for a while. */
    private Intent awaitStart(Application app) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (ActivityController<? extends Activity> c : new ArrayList<>(task)) if (c.get().isFinishing()) drop(c);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                lastDialog = dialog;
                settle();
                shoot(dialog.getWindow().getDecorView(), "dialog");
            }
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && app.getPackageName().equals(intent.getComponent().getPackageName())) return intent;
            if (intent != null) System.out.println("Not followed (another app): " + intent);
            Thread.sleep(30);
        }
        return null;
    }

    /**
     * Tells the activity's window it is visible, as the window manager does once it shows it (the
     * host leaves it hidden, so views that wait for a visible window, like animations, never start).
     */
    public static void showWindow(Activity activity) {
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drop(ActivityController<? extends Activity> c) {
        if (c == task.get(task.size() - 1)) c.pause().stop();
        c.destroy();
        task.remove(c);
    }

    /** Lets the screen's requests answer and its animations run. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    private void playUser(Activity screen) {
        if (number.isEmpty()) return;
        String name = screen.getClass().getSimpleName();
        int input = screen.getResources().getIdentifier(name.equals("LoginActivity") ? "edit_mobile" : "passwordInput", "id", screen.getPackageName());
        int submit = screen.getResources().getIdentifier(name.equals("LoginActivity") ? "button_login1" : "submitButton", "id", screen.getPackageName());
        if (!name.startsWith("Login") || input == 0) return;
        String text = name.equals("LoginActivity") ? number : Stub.server().lastOtp(number);
        ((EditText) screen.findViewById(input)).setText(text);
        screen.findViewById(submit).performClick();
    }

    private void shoot(View view, String name) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getPath());
    }
}
