/*
 * Runs the app's real start path once under Robolectric. The server address is published through
 * the "api.host" property before any activity exists, and the intent the splash starts is the only
 * link to the second screen. Every wait advances the main looper's clock while real threads
 * deliver network replies. The text dump and the PNG both read the same decor view after one
 * manual measure and layout, and the server is stopped last.
 */
package com.alvedor.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README), not a test: starts the API stand-in, launches SplashActivity under
 * Robolectric as the launcher would, follows it to the screen it opens, prints that screen's visible
 * texts and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port comes from the "api.port" system property and defaults to 8089 when it is
        // unset.
        ApiServer api = ApiServer.start(Integer.getInteger("api.port", 8089));
        // Set before the splash is built so the app's requests go to this server; setting it
        // afterwards would leave early requests on the old host.
        System.setProperty("api.host", ApiServer.base());
        System.out.println("API stand-in: " + ApiServer.base());
        // Uses the same action and category a launcher sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // A one-element array lets the lambda below store the intent it finds, because captured
        // locals must be effectively final.
        final Intent[] next = new Intent[1];
        // Polls with the looper advancing until the splash has started something;
        // getNextStartedActivity removes the intent it returns, so the intent is kept here rather
        // than asked for again.
        TestSupport.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        System.out.println("Splash opened: " + next[0].getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        // Built with the splash's own intent so any extras the splash set reach it.
        Activity activity = Robolectric.buildActivity(screen, next[0]).setup().get();
        // A fixed three-second window rather than a condition, since what to wait for depends on
        // which screen the splash chose; each round moves the looper clock 50 ms and sleeps 50 ms.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) { // network answers and the screens' delayed loads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Measured and laid out at exactly 1080×1920 so the printed tree and the bitmap below
        // share one size.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // Creates target/ if it is missing, because the output stream cannot create directories.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        api.stop();
    }

    /**
     * Walks the tree depth first in child order and prints each non-empty TextView text indented
     * by two spaces; a view that is not shown ends the walk for its whole subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
