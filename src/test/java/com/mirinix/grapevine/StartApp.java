/*
 * Launches the app from the launch intent that the package manager resolves from the manifest
 * instead of naming an activity, so it follows whatever the launcher would open. It then reads the
 * home ListView's laid-out rows and draws the window's decor view into an ARGB bitmap for the
 * screenshot file.
 */
package com.mirinix.grapevine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, on Robolectric as the device: mvn -B test -Dtest=StartApp.
 * Prints the home screen's rows and writes a screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity, and the next step would
        // then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity; setup
        // runs it through create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        ListView home = activity.findViewById(R.id.mainLV);
        // getChildCount counts only the rows that are laid out, so rows below the visible area are
        // not printed.
        for (int i = 0; i < home.getChildCount(); i++) {
            View row = home.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.main_title_tv)).getText() + " - "
                    + ((TextView) row.findViewById(R.id.main_info_tv)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // setup has given the decor view its size; a zero width or height would make createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }
}
