/*
 * Walks the app from its launcher through at most ten screens per pass, building each activity
 * from the intent the previous screen started and drawing it to a PNG. The tour runs twice: signed
 * out with files numbered 0 to 9, then signed in to a new account with files 10 to 19, so the
 * second pass never overwrites the first. Native graphics mode makes the drawn bitmaps hold real
 * pixels.
 */
package com.dalvira.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalvira.common.view.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's run command: starts the server stand-in, starts the app from its launcher under
 * Robolectric, follows each screen it opens and saves a PNG of it under target/screens/: once
 * signed out, then signed in with an account made on the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {

    @Before
    public void startServer() throws IOException {
        TestServer.start();
    }

    @Test
    public void tour() throws IOException {
        follow(0);
        // The current time in the address gives each run its own new account.
        TestServer.signedIn("tour-" + System.currentTimeMillis() + "@example.com", "secret123");
        follow(10);
    }

    private static void follow(int first) throws IOException {
        ApplicationClass app = ApplicationClass.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = SplashActivity.class;
        // The loop stops after ten screens or when a screen starts nothing, so two screens that
        // open each other still end the pass.
        for (int i = first; screen != null && i < first + 10; i++) {
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Half a second of wall-clock time is waited out through TestServer.await, giving
            // server answers time to fill the screen before it is drawn.
            long answered = System.currentTimeMillis() + 500;
            TestServer.await(() -> System.currentTimeMillis() > answered);
            save(activity, i);
            intent = shadowOf(app).getNextStartedActivity();
            // Reset so that an intent without a component ends the pass instead of reusing the
            // last screen.
            screen = null;
            if (intent != null && intent.getComponent() != null) {
                try {
                    // A started class that cannot be loaded fails the tour instead of being
                    // skipped.
                    screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static void save(Activity activity, int index) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Exact 1080x1920 specs force a full-size layout, so every PNG has the same size whatever
        // window Robolectric gives the activity.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(
                new File(dir, index + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
