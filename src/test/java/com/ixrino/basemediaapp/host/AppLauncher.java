// Starts the app as Android would, under Robolectric (no test): the manifest's Application, then its launcher screen and each screen it opens.
package com.ixrino.basemediaapp.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Run by tools/start-app.sh; prints each screen's visible text and writes its picture to target/screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // target/screens is resolved against the working directory, and mkdirs leaves an existing
        // folder as it is.
        Application app = RuntimeEnvironment.getApplication();
        File screens = new File("target/screens");
        screens.mkdirs();
        // The manifest's launch intent starts the chain. A null intent ends the loop before any
        // screen is shown.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // shown counts the screens from 1 and numbers the picture files. The loop ends when a
        // screen starts no further activity.
        for (int shown = 1; next != null; shown++) {
            // The intent's component names the class. asSubclass throws ClassCastException if that
            // class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            // The host runs the main thread for a few seconds: animations end and server replies arrive.
            for (int tick = 0; tick < 40; tick++) {
                // Forty ticks advance the main looper by 4 s of looper time in all, and the real
                // 50 ms sleeps add about 2 s for background threads.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            System.out.println("== screen " + shown + ": " + type.getSimpleName());
            View root = screen.getWindow().getDecorView();
            printText(root);
            // The latest dialog may belong to an earlier screen, so it is printed only while it is
            // still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  [dialog]");
                printText(dialog.getWindow().getDecorView());
            }
            writePicture(root, new File(screens, shown + "-" + type.getSimpleName() + ".png"));
            // Takes the oldest activity intent started so far, if any, as the next screen.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * Walks the view tree depth-first and skips every view that is not shown, along with its
     * children. It prints any non-empty TextView text, which includes buttons.
     */
    private static void printText(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void writePicture(View root, File file) throws Exception {
        // Both sides are at least 1 pixel, because createBitmap rejects a zero width or height
        // when the screen has not been laid out.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // try-with-resources closes the file even if compress fails. PNG is lossless, so the
        // quality of 100 has no effect.
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file);
    }
}
