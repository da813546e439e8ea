/*
 * Starts the app the way a launcher would and records what the first screen shows. It asks the
 * package manager for the launch intent, builds that activity with Robolectric and lets it settle.
 * It then draws the window into a bitmap, collects the visible texts and lays any showing dialog
 * over both. Finally it writes target/start.png and prints the texts. Native graphics mode is what
 * lets the drawing produce real pixels.
 */
package library.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): the server stand-in and the app from its launcher, as the manifest
 * declares it; writes target/start.png and prints the texts shown.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in on " + server.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle(500);
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        root.draw(canvas);
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // The dialog window is drawn centred on the screen bitmap. For example, a 1080-wide
            // root and an 800-wide dialog give an x offset of (1080 - 800) / 2 = 140.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            texts(top, texts);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screen.getClass().getName() + " shows:\n" + texts);
        // The test fails only when neither the screen nor the dialog shows any visible, non-empty
        // text.
        assertTrue(texts.length() > 0);
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not visible is skipped together with its whole subtree. Texts come out in
        // depth-first order, each on its own indented line.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
