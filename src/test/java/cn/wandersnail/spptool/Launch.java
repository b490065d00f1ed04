package cn.wandersnail.spptool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Starts the app in its host as Android would (README: mvn -q test -Dtest=Launch): the manifest's
 * application, then its MAIN/LAUNCHER activity and every activity started on the way. Prints the
 * activity on top with its visible texts and writes target/launch.png of that screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class Launch {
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
        ActivityController<? extends Activity> previous = null;
        for (int hop = 0; intent != null && hop < 10; hop++) {          // follow activities started on the way
            ResolveInfo ri = hop == 0 ? launchers.get(0) : pm.resolveActivity(intent, 0);
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : ri.activityInfo.name;
            System.out.println("start: " + name);
            if (previous != null) previous.pause();
            ActivityController<? extends Activity> c =
                    Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
            if (previous != null) previous.stop();
            ShadowLooper.idleMainLooper();
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                previous = null;
            } else {
                previous = c;
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            System.out.println("resumed: " + a.getClass().getName() + " \"" + a.getTitle() + "\"");
            View root = a.getWindow().getDecorView();
            dump(root, "  ");
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File png = new File("target/launch.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getPath());
        }
    }

    private static void dump(View v, String indent) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
    }
}
