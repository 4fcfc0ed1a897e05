/*
 * Robolectric tests for the five chapter screens, driven by parallel arrays: index i gives a
 * screen's class, its saved-page key in the "bookData" preferences, its action-bar title and its
 * page count. Each test opens screens through open. It then reads the action bar's title and its
 * "Page: n/total" subtitle, the viewer's current page or the stored preferences. swipe feeds the
 * viewer raw touches, so page turns go through its own touch handling.
 */
package com.alravan.class7mathsolutionbangladesh;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ChapterScreenTest {

    static final Class<?>[] SCREENS = {one.class, two.class, three.class, six.class, seven.class};
    static final String[] KEYS = {"chapter_one", "chapter_two", "chapter_three", "chapter_six", "chapter_seven"};
    static final String[] TITLES = {"(১) মূলদ ও অমূলদ সংখ্যা", "(২) সমানুপাত ও লাভ-ক্ষতি", "(৩) পরিমাপ",
            "(\u09ec) \u09ac\u09c0\u099c\u0997\u09a3\u09bf\u09a4\u09c0\u09df \u09ad\u0997\u09cd\u09a8\u09be\u0982\u09b6", "(৭) সরল সমীকরণ"};
    /**
     * These are the page counts of each chapter's file, as seen in the subtitle's total; the four
     * arrays must stay the same length and in the same order.
     */
    static final int[] PAGES = {2, 3, 4, 5, 6};

    static ActivityController<? extends AppCompatActivity> open(Class<?> screen) {
        // setup runs the activity through create, start and resume, so everything the screen does
        // up to resume has run before a test reads it.
        return Robolectric.buildActivity(screen.asSubclass(AppCompatActivity.class)).setup();
    }

    static SharedPreferences bookData() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("bookData", MODE_PRIVATE);
    }

    static void swipe(PDFView pdfView, float fromY, float toY) {
        // This is a press at x 100 and a release 10 ms later; moving from 300 to 100 is an upward
        // drag that turns to the next page, and 100 to 300 turns back to the previous one.
        pdfView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        pdfView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void chapterOneShowsActionBarPdfAndBanner() {
        AppCompatActivity screen = open(one.class).get();
        assertTrue(screen.getSupportActionBar().isShowing());
        assertNotNull(screen.<PDFView>findViewById(R.id.pdfView));
        assertNotNull(screen.<AdView>findViewById(R.id.adview));
    }

    @Test
    public void eachChapterOpensItsOwnFileAtTheFirstPage() {
        for (int i = 0; i < SCREENS.length; i++) {
            ActionBar actionBar = open(SCREENS[i]).get().getSupportActionBar();
            assertEquals(TITLES[i], actionBar.getTitle());
            assertEquals("Page: 1/" + PAGES[i], actionBar.getSubtitle());
        }
    }

    @Test
    public void savedPageOpensAndStaysAfterTheFirstRender() {
        for (int i = 0; i < SCREENS.length; i++) {
            // Page indexes are stored zero-based, so 1 opens the second page and the subtitle
            // reads 2 of the total.
            bookData().edit().putInt(KEYS[i], 1).commit();
            AppCompatActivity screen = open(SCREENS[i]).get();
            assertEquals(1, screen.<PDFView>findViewById(R.id.pdfView).getCurrentPage());
            assertEquals("Page: 2/" + PAGES[i], screen.getSupportActionBar().getSubtitle());
        }
    }

    @Test
    public void savedPagePastTheEndOpensTheLastPage() {
        // Chapter three has 4 pages, so the stored 40 is clamped to index 3, shown as page 4 of 4.
        bookData().edit().putInt("chapter_three", 40).commit();
        assertEquals("Page: 4/4", open(three.class).get().getSupportActionBar().getSubtitle());
    }

    @Test
    public void swipedPageIsSavedUnderTheChaptersOwnKeyOnPauseAndOnBack() {
        for (int i = 0; i < SCREENS.length; i++) {
            ActivityController<? extends AppCompatActivity> controller = open(SCREENS[i]);
            PDFView pdfView = controller.get().findViewById(R.id.pdfView);
            swipe(pdfView, 300, 100);
            assertEquals("Page: 2/" + PAGES[i], controller.get().getSupportActionBar().getSubtitle());
            controller.pause();
            // Pausing alone must already have stored the page turned to, here index 1.
            assertEquals(1, bookData().getInt(KEYS[i], -1));
            controller.resume();
            swipe(pdfView, 100, 300);
            controller.get().onBackPressed();
            assertEquals(0, bookData().getInt(KEYS[i], -1));
            // Only the current chapter's key may be written; clearing afterwards lets the next
            // chapter start from an empty store.
            assertEquals(1, bookData().getAll().size());
            bookData().edit().clear().commit();
        }
    }

    @Test
    public void pageErrorShowsAToast() {
        ((one) open(one.class).get()).onPageError(3, new IOException("broken"));
        assertEquals("Cant load pdf : 3 ::: java.io.IOException: broken", ShadowToast.getTextOfLatestToast());
    }
}
