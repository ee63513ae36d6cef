/*
 * Starts the app's launcher activity under Robolectric, draws its decor view into a bitmap and
 * saves it as target/screen.png. Native graphics mode is needed so that drawing produces real
 * pixels. The test fails if the PNG cannot be written or if the sampled pixels hold only one
 * colour.
 */
package com.app.funnyalarm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: runs its launcher activity under Robolectric and draws its first screen
 * into target/screen.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** The launcher activity (the one with MAIN/LAUNCHER in AndroidManifest.xml). */
    static final String LAUNCHER = "com.app.funnyalarm.ActivityMain";

    @Test
    public void start() throws Exception {
        // The launcher is loaded by name; asSubclass throws if the class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(LAUNCHER).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // Uses the decor view's size after setup has laid it out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }

        Set<Integer> colors = new HashSet<>();
        // Samples every fourth pixel on each axis; a 320x480 screen, for example, gives 80x120
        // samples, and more than one distinct colour means something was drawn.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) colors.add(bitmap.getPixel(x, y));
        }
        assertTrue("the first screen is blank", colors.size() > 1);
        System.out.println("StartApp: " + LAUNCHER + " drawn " + bitmap.getWidth() + "x"
                + bitmap.getHeight() + " to " + png.getAbsolutePath());
    }
}
