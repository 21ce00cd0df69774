/*
 * A Robolectric test that runs ExampleScreen as a demo. It sets up the activity, then steps the
 * main looper in 16 ms slices, drawing the decor view into one full-size bitmap after each slice.
 * At the end it prints both pagers' current pages and writes the last frame as a PNG; events print
 * from ExampleScreen.dispatchEvent as they fire.
 */
package nara.narisoft.kuszab86.Viewpager;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the example: mvn -q test -Dtest=ExampleApp prints ExampleScreen's events and pages and
 * saves the screen as target/example.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleApp {
    @Test
    public void run() throws Exception {
        ExampleScreen screen = Robolectric.buildActivity(ExampleScreen.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The bitmap is created once, at the decor view's size after setup, and redrawn every
        // frame, so it ends up holding the last one.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A second of frames, drawn here as a display would, lets the tab header slide out.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(picture));
        }
        System.out.println("DotPager.CurrentPage " + screen.DotPager.CurrentPage());
        System.out.println("TabPager.CurrentPage " + screen.TabPager.CurrentPage());
        // The path is relative, so the working directory must contain a target folder.
        try (OutputStream out = new FileOutputStream("target/example.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
