/*
 * Follows the launcher's intent the way a user would: start builds and sets up whatever activity
 * an intent names, print walks its view tree, and click walks the same tree to press a button by
 * its text. The intent that press queues is started the same way, and the decor view of the last
 * screen is drawn to a bitmap and saved as a PNG.
 */
package com.alravan.class7mathsolutionbangladesh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone's home screen would, with Robolectric as its host, and prints what the
 * screen shows; with -Dopen="button text" it clicks that button and prints the screen it opens.
 * It writes a picture of the last screen to target/screen.png. Run: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity screen = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        print(screen.getWindow().getDecorView());
        String open = System.getProperty("open");
        if (open != null) {
            // If no button carries the text, nothing is queued and starting the null intent fails
            // the run; if several do, each is pressed but only the first queued screen is opened.
            click(screen.getWindow().getDecorView(), open);
            screen = start(shadowOf(screen).getNextStartedActivity());
        }
        View root = screen.getWindow().getDecorView();
        // Native graphics mode is what makes this draw produce real pixels; the decor view already
        // has its size because setup has made the screen visible.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Every screen reached must be an AppCompatActivity with a support action bar, as the cast
        // and the title line require.
        AppCompatActivity screen = (AppCompatActivity) Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + screen.getSupportActionBar().getTitle()
                + (screen.getSupportActionBar().getSubtitle() == null ? "" : " | " + screen.getSupportActionBar().getSubtitle()));
        return screen;
    }

    private static void print(View view) {
        // CompoundButton is checked first because a checkbox is also a Button and would otherwise
        // print as a plain button line.
        if (view instanceof CompoundButton) {
            System.out.println("[" + (((CompoundButton) view).isChecked() ? "x" : " ") + "] " + ((CompoundButton) view).getText());
        } else if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText() + (view.isEnabled() ? "" : " (disabled)"));
        } else if (view instanceof ViewGroup) {
            // Children are visited depth-first in child order, so the printed lines follow the
            // layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void click(View view, String text) {
        // Text must match exactly, case included; a checkbox with that text is also a Button and
        // would be toggled.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
