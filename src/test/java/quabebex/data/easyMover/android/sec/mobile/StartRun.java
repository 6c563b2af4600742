/*
 * Launches a given activity under Robolectric with native graphics, prints every visible non-empty
 * text and writes a full-window PNG under target/. show grants storage and coarse-location
 * permissions, builds the activity, waits for AsyncTask's shared pool to empty, drains the main
 * looper and only then reads the view tree, so texts loaded in the background are included. show
 * is public static so another class can call it; easyMover is its caller here.
 */
package quabebex.data.easyMover.android.sec.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ThreadPoolExecutor;

import quabebex.data.easyMover.android.sec.mobile.loku_activities.loku_MainActivity;

/**
 * Starts a program's launcher as its host does, prints the texts on the screen and writes a
 * screenshot under target/. Not part of the default test run:
 * mvn -B test -Dtest=StartRun#easyMover -Dsurefire.failIfNoSpecifiedTests=false
 * A class calling show() needs @GraphicsMode(NATIVE) too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void easyMover() throws Exception {
        show(loku_MainActivity.class, "start-easymover.png");
    }

    public static void show(Class<? extends Activity> launcher, String png) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        // Let the launcher's background loads finish, then their results reach the screen.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
        // Background results are posted to the main looper, so it is drained after the pool is
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + launcher.getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's size after layout; ARGB_8888 keeps full color and
        // alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk that stops at a view that is not shown, so texts inside hidden panels are
     * skipped along with their subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
