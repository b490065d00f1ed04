/*
 * Starts the app the way a launcher would and reports the screen it ends on. launch() resolves the
 * first intent, either from the manifest's MAIN/LAUNCHER entry or from -Dactivity. In a loop, it
 * starts each activity the app asks for, or else performs the next requested tap. After each step,
 * settle() lets the app run until it starts another activity or stops changing. Finally, dump()
 * prints the visible texts of the top activity and of every shown dialog, and screenshot() draws
 * them together into a PNG.
 */
package cn.wandersnail.spptool

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app in its host as Android would (README: mvn -q test -Dtest=Launch): the manifest's
 * application, then its MAIN/LAUNCHER activity and every activity started on the way. Prints the
 * activity on top and its open dialogs with their visible texts, and writes target/launch.png of
 * that screen. -Dtap=text1,text2 taps, in turn, what shows each text, as a user would.
 * -Dactivity=<class name> starts that activity of the manifest by its component name instead.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun launch() {
        AppDriver.newProcess()
        val app = AppDriver.app                  // the manifest's android:name, onCreate() done
        AppDriver.allowEverything()              // the user allows what is asked and turns Bluetooth on
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // An empty or unset property means the manifest's launcher activity is used.
        val named = System.getProperty("activity", "")
        var next: Intent? = if (named.isNotEmpty()) Intent().setClassName(app, named).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            else intent.setClassName(app, app.packageManager.queryIntentActivities(intent, 0).firstOrNull()
                ?.activityInfo?.name ?: throw AssertionError("no MAIN/LAUNCHER activity in the manifest"))
        println("application: ${app.javaClass.name}")
        // "a,,b" gives taps "a" then "b". An unset property splits into one empty string, which
        // the filter removes, so there are no taps.
        val taps = ArrayDeque(System.getProperty("tap", "").split(",").filter { it.isNotEmpty() })
        while (true) {
            // A pending start always comes before the next tap, so every activity the app opens is
            // up before the user acts again.
            if (next != null) {
                println("start: ${next.component!!.className}")
                // The named class has to extend Activity, or asSubclass throws.
                AppDriver.start(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
            } else if (taps.isNotEmpty()) {
                println("tap: ${taps.first()}")
                AppDriver.tap(taps.removeFirst())
            } else {
                break
            }
            // A null result means the app went quiet without starting anything, so the loop moves
            // on to the taps or ends.
            next = settle()
        }
        val top = AppDriver.top()
        println("resumed: ${top.javaClass.name} \"${top.title}\"")
        dump(top.window.decorView)
        for (dialog in AppDriver.shownDialogs()) {
            println("dialog:")
            dump(dialog.window!!.decorView)
        }
        screenshot(top.window.decorView)
    }

    /**
     * Lets the app work until it starts an activity, or until nothing has changed on screen for a
     * while. Returns the started activity's intent, if any.
     */
    private fun settle(): Intent? {
        // The fingerprint is the names of the resumed activities followed by the number of shown
        // dialogs. Any change to it restarts the quiet timer.
        fun state() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .joinToString { it.javaClass.name } + AppDriver.shownDialogs().size
        var before = state()
        var quietSince = System.currentTimeMillis()
        var next: Intent? = null
        // Each poll takes the next started-activity intent from the shadow, which is why it is
        // kept in next before the condition returns.
        AppDriver.waitFor(60_000) {
            next = shadowOf(AppDriver.app).nextStartedActivity
            val now = state()
            if (now != before) {
                before = now
                quietSince = System.currentTimeMillis()
            }
            // The wait ends on an activity start or after more than 3 s without change. For
            // example, a change at 1 s means it stops just after 4 s. If neither happens, the
            // overall limit is 60 s.
            next != null || System.currentTimeMillis() - quietSince > 3000
        }
        return next
    }

    private fun dump(root: View) {
        AppDriver.all(root).filter { it.isShown && it is TextView && it.text.isNotEmpty() }
            .forEach { println("  ${it.javaClass.simpleName}: ${(it as TextView).text}") }
    }

    private fun screenshot(root: View) {
        // The root must already have a non-zero size, because createBitmap rejects zero width or
        // height.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        for (dialog in AppDriver.shownDialogs()) {
            val decor = dialog.window!!.decorView
            val at = IntArray(2).also { decor.getLocationOnScreen(it) }
            // An alpha of 76 out of 255 dims everything drawn so far by about 30 % before each
            // dialog is drawn on top.
            canvas.drawARGB(76, 0, 0, 0)
            canvas.save()
            // Dialog windows are drawn at their own screen position, so the canvas is moved there
            // and restored afterwards.
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            decor.draw(canvas)
            canvas.restore()
        }
        // The path is relative to the working directory the tests run in.
        val png = File("target/launch.png")
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${png.path}")
    }
}
