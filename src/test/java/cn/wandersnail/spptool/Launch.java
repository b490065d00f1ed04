package cn.wandersnail.spptool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host as Android would (README: mvn -q test -Dtest=Launch): the manifest's
 * application, then its MAIN/LAUNCHER activity and every activity started on the way. Prints the
 * activity on top and its open dialogs with their visible texts, and writes target/launch.png of
 * that screen. -Dtap=text1,text2 taps, in turn, the view showing each text, as a user would.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();          // the manifest's android:name, onCreate() done
        PackageManager pm = app.getPackageManager();
        String[] asked = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowOf(app).grantPermissions(asked);      // the user taps "Allow"
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> launchers = pm.queryIntentActivities(intent, 0);
        if (launchers.isEmpty()) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        System.out.println("application: " + app.getClass().getName());
        String tap = System.getProperty("tap", "");
        Deque<String> taps = new ArrayDeque<>(tap.isEmpty() ? List.of() : Arrays.asList(tap.split(",")));
        start(launchers.get(0).activityInfo.name, intent);
        while (true) {
            Intent next = settle(app);
            if (next != null) {
                ResolveInfo ri = pm.resolveActivity(next, 0);
                start(next.getComponent() != null ? next.getComponent().getClassName() : ri.activityInfo.name, next);
            } else if (!taps.isEmpty()) {
                String text = taps.poll();
                View view = find(text);
                if (view == null) throw new AssertionError("nothing shows \"" + text + "\" to tap");
                System.out.println("tap: " + text);
                view.performClick();
            } else {
                break;
            }
        }
        Activity top = null;
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            top = a;
            System.out.println("resumed: " + a.getClass().getName() + " \"" + a.getTitle() + "\"");
            dump(a.getWindow().getDecorView(), "  ");
        }
        for (Dialog d : shownDialogs()) {
            System.out.println("dialog:");
            dump(d.getWindow().getDecorView(), "  ");
        }
        if (top != null) screenshot(top.getWindow().getDecorView());
    }

    private void start(String name, Intent intent) throws Exception {
        System.out.println("start: " + name);
        ActivityController<? extends Activity> previous = started.isEmpty() ? null : started.get(started.size() - 1);
        if (previous != null && !previous.get().isFinishing()) previous.pause();
        ActivityController<? extends Activity> c =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        if (previous != null && !previous.get().isFinishing()) previous.stop();
        started.add(c);
    }

    /**
     * Runs the main looper while the app works in the background, until it starts an activity or
     * nothing has changed on screen for a while. Returns the started activity's intent, if any.
     */
    private Intent settle(Application app) throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        String before = state();
        while (System.currentTimeMillis() - quietSince < 3000) {
            ShadowLooper.idleMainLooper();
            for (ActivityController<? extends Activity> c : new ArrayList<>(started)) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                    started.remove(c);
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            String now = state();
            if (!now.equals(before)) {
                before = now;
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);    // the app's clock goes with the real one
        }
        return null;
    }

    private String state() {
        StringBuilder sb = new StringBuilder();
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            sb.append(a.getClass().getName());
        }
        sb.append(shownDialogs().size());
        return sb.toString();
    }

    private static List<Dialog> shownDialogs() {
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) list.add(d);
        return list;
    }

    private View find(String text) {
        List<Dialog> dialogs = shownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = find(dialogs.get(i).getWindow().getDecorView(), text);
            if (v != null) return v;
        }
        Collection<Activity> resumed = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED);
        for (Activity a : resumed) {
            View v = find(a.getWindow().getDecorView(), text);
            if (v != null) return v;
        }
        return null;
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // the tap goes to the clickable view the text is in
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            return target.isClickable() ? target : v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void screenshot(View root) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        for (Dialog d : shownDialogs()) {
            View decor = d.getWindow().getDecorView();
            int[] at = new int[2];
            decor.getLocationOnScreen(at);
            canvas.drawARGB(76, 0, 0, 0);
            canvas.save();
            canvas.translate(at[0], at[1]);
            decor.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/launch.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getPath());
    }

    private static void dump(View v, String indent) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
    }
}
