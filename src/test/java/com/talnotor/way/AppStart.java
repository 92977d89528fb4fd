/*
 * Runs the app from its launcher entry against the stub backend and saves a PNG of the splash,
 * home and side menu screens under target/screenshots. The graphics mode is set to native, so the
 * views draw real pixels. The screen is fixed at 360 by 640 dp at xhdpi, which gives 720 by 1280
 * pixels.
 */
package com.talnotor.way;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.talnotor.way.ui.main.MainActivity;
import com.talnotor.way.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (`mvn test -Pstart`): starts the app as its host does, from its
 * launcher, against the backend stand-in, and saves a screenshot of each screen it shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends WayTestBase {

    @Test
    public void start() throws Exception {
        // Prints the server's URL so it can be reached while the app runs.
        System.out.println("Backend stand-in at " + server.url());
        SplashActivity splash = launch(SplashActivity.class);
        shot(splash, "1-splash");
        MainActivity main = startNext(MainActivity.class);
        // The condition holds at once; the call only lets the home screen finish its pending work
        // before the shot.
        waitUntil(() -> true);
        shot(main, "2-home");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // false opens the drawer without animation, so the menu shot is not taken mid-slide.
        drawer.openDrawer(Gravity.LEFT, false);
        waitUntil(() -> drawer.isDrawerOpen(Gravity.LEFT));
        shot(main, "3-menu");
    }

    static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is 360 by 640 dp at the xhdpi scale of two pixels per dp.
        int w = 720, h = 1280;
        // The window is measured and laid out at that exact size before drawing, so every shot has
        // the same dimensions.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png").getAbsoluteFile();
        // The folder is created on first use. PNG ignores the quality argument of 100 because it
        // is lossless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
