/*
 * Shows one bundled PDF asset as a vertically scrolling reader under a banner ad, and remembers
 * the reader's page between visits. onCreate loads the ad and hides the action bar when
 * "isfullScreen" in "appData" is true. It then opens the PDF at the page stored under
 * "chapter_one" in "bookData". onBackPressed, onPause and onDestroy write the current zero-based
 * page back to that key once the document has pages, so a reopened chapter resumes where it was
 * left.
 */
package com.alravan.class7mathsolutionbangladesh;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Passes itself to the viewer as listener for page changes, page errors and the first render, so
 * the callbacks below act on this activity's pdfView.
 */
public class one extends AppCompatActivity implements OnPageChangeListener, OnPageErrorListener, OnRenderListener {

    PDFView pdfView;
    private static String pdf = "c1.pdf";
    /**
     * Kept as a field so onDestroy can destroy the same ad view that onCreate loaded.
     */
    private AdView mAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one);


        //admob
        mAdView = findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd returns at once, and the banner is filled asynchronously while the PDF loads.
        mAdView.loadAd(adRequest);



        pdfView=findViewById(R.id.pdfView);



        //full screen metho start
        SharedPreferences pref = getSharedPreferences("appData", MODE_PRIVATE);
        boolean fullscreen = pref.getBoolean("isfullScreen", false);
        if(fullscreen){
            ActionBar actionBar = getSupportActionBar();
            actionBar.hide();
        }

        SharedPreferences pref2 = getSharedPreferences("bookData", MODE_PRIVATE);

        // A missing key gives 0, the same page the else branch opens. A stored 4 opens the fifth
        // page, because pages are zero-based.
        int currentPage=pref2.getInt("chapter_one",0);
        if (pref2.contains("chapter_one")){
            // Vertical scrolling with swipe and double-tap zoom, no scroll handle, a spacing of 2
            // between pages, and black for pages that fail to draw. load() renders in the
            // background, so the listener callbacks come later.
            pdfView.fromAsset(pdf).defaultPage(currentPage).enableSwipe(true).enableDoubletap(true)
                    .scrollHandle(null)
                    .swipeHorizontal(false)
                    .invalidPageColor(Color.BLACK)
                    .onPageError(one.this)
                    .onPageChange(one.this)
                    .onRender(one.this)
                    .spacing(2)
                    .load();
        }
        else {
            pdfView.fromAsset(pdf).enableSwipe(true).enableDoubletap(true)
                    .defaultPage(0)
                    .scrollHandle(null)
                    .swipeHorizontal(false)
                    .invalidPageColor(Color.BLACK)
                    .onPageError(one.this)
                    .onPageChange(one.this)
                    .onRender(one.this)
                    .spacing(2)
                    .load();
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // Shows the failing page index and the exception text, and the reader stays open.
        Toast.makeText(getApplicationContext(), "Cant load pdf : "+page+" ::: "+t, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("(১) মূলদ ও অমূলদ সংখ্যা");
        // page is zero-based, so the first of 12 pages reads "Page: 1/12".
        actionBar.setSubtitle("Page: "+(page+1)+"/"+pageCount);
    }

    @Override
    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
        // Runs once after the first render; fits the page already shown to the width.
        pdfView.fitToWidth(pdfView.getCurrentPage());
    }

    @Override
    public void onBackPressed() {
//ei kaj ta onbackepressed er jonno a kaj ta kora hoche

        int page=pdfView.getCurrentPage();
        // Saved before super.onBackPressed finishes the activity. onPause and onDestroy then write
        // the same page to the same key again.
        SharedPreferences pref = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("chapter_one",page); //place 1 will be saved as 0
        if (pdfView.getPageCount() > 0) editor.apply();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        int page=pdfView.getCurrentPage();
        SharedPreferences pref = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("chapter_one",page); //place 1 will be saved as 0
        // apply writes in the background, so the save does not block the pause. Before the PDF has
        // loaded it has no pages and getCurrentPage is still 0, so the saved page is kept.
        if (pdfView.getPageCount() > 0) editor.apply();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        int page=pdfView.getCurrentPage();
        SharedPreferences pref = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("chapter_one",page); //place 1 will be saved as 0
        if (pdfView.getPageCount() > 0) editor.apply();
        // Releases the banner before the activity itself is torn down.
        mAdView.destroy();
        super.onDestroy();
    }
}
