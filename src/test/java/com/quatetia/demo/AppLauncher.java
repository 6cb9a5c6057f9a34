/*
 * Finds the launcher activity through the package manager instead of naming a class, so the test
 * follows whatever the manifest declares. It builds that activity, drains the main looper, and
 * prints the view tree with each visible view's class and any TextView text. When a dialog is
 * showing, the dialog's tree is printed too and drawn centred over the activity on a 720x1280
 * bitmap.
 */
package com.quatetia.demo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as a launcher would (run with mvn -q test -Dtest=AppLauncher): the manifest's
 * LAUNCHER activity, then prints what the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Limited to this app's package, so resolveActivity cannot pick another app's launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        // Runs work posted during startup before anything is inspected.
        ShadowLooper.idleMainLooper();
        System.out.println("Started " + name);
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = activity.getWindow().getDecorView();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            screen = dialog.getWindow().getDecorView();
            print(screen, "  ");
        }
        // 720x1280 px is the 360x640 dp screen from @Config at the xhdpi factor of 2.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        activity.getWindow().getDecorView().draw(canvas);
        if (screen != activity.getWindow().getDecorView()) {
            // Centres the dialog window; for example, a 600 px wide window is offset (720 - 600) /
            // 2 = 60 px from the left.
            canvas.translate((720 - screen.getWidth()) / 2f, (1280 - screen.getHeight()) / 2f);
            screen.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static void print(View view, String indent) {
        // Buttons and other TextView subclasses also get their text shown.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Visibility only decides this view's own line: the children of a hidden group are still
        // visited and printed if they are visible themselves.
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
