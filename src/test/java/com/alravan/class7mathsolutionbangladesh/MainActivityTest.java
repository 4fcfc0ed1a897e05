/*
 * Checks that the launcher resolves to the start screen, that its buttons start the chapter
 * screens, and that its checkbox flag reaches the chapter screens through the shared "appData"
 * preferences.
 */
package com.alravan.class7mathsolutionbangladesh;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchIntentOpensTheStartScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void eachButtonStartsItsOwnChapter() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.chapter_one, R.id.chapter_two, R.id.chapter_three, R.id.chapter_six, R.id.chapter_seven};
        // Each click queues one intent and getNextStartedActivity takes them off in order, so the
        // buttons must be listed in the same order as ChapterScreenTest.SCREENS.
        for (int i = 0; i < buttons.length; i++) {
            start.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(start).getNextStartedActivity();
            assertEquals(ChapterScreenTest.SCREENS[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void fullScreenCheckBoxHidesTheChaptersActionBar() {
        CheckBox fullScreen = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.fullScreen);
        // Preferences start empty in each Robolectric test, so the box is unchecked.
        assertFalse(fullScreen.isChecked());
        fullScreen.performClick();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("appData", MODE_PRIVATE)
                .getBoolean("isfullScreen", false));
        // A chapter opened after the click reads the stored flag when created and hides its action
        // bar.
        assertFalse(ChapterScreenTest.open(two.class).get().getSupportActionBar().isShowing());

        // A fresh start screen restores the stored true, and clicking it again writes false, so
        // the next chapter shows its bar.
        fullScreen = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.fullScreen);
        assertTrue(fullScreen.isChecked());
        fullScreen.performClick();
        assertTrue(ChapterScreenTest.open(two.class).get().getSupportActionBar().isShowing());
    }
}
