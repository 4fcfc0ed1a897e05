// Stand-in for the PDF viewer library's view (2.x API), whose renderer is native Android code.
// It reads the real PDF with PDFBox for its pages and their sizes, and draws the shown page as a
// plain white sheet scaled to the view's width; pages are zero-based.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    private final Paint sheet = new Paint();
    private PDRectangle[] pages = new PDRectangle[0];
    private Throwable error;
    private int currentPage;
    private float downAt;
    private boolean swipe, horizontal, doubletap;
    private int invalidPageColor = Color.WHITE, spacing;
    private ScrollHandle scrollHandle;
    private OnPageErrorListener onPageError;
    private OnPageChangeListener onPageChange;
    private OnRenderListener onRender;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sheet.setColor(Color.WHITE);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pages.length;
    }

    public void fitToWidth(int page) {
        showPage(page);
    }

    private void showPage(int page) {
        currentPage = Math.max(0, Math.min(page, pages.length - 1));
        if (pageFailed()) {
            onPageError.onPageError(currentPage, error);
        }
        if (pages.length > 0) {
            onPageChange.onPageChanged(currentPage, pages.length);
        }
        invalidate();
    }

    private boolean pageFailed() {
        return pages.length == 0 || pages[currentPage] == null;
    }

    /**
     * Each release beyond the touch slop turns exactly one page, forward when the finger moved up
     * or left, where the library scrolls continuously.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipe) {
            return false;
        }
        float at = horizontal ? event.getX() : event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downAt = at;
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(at - downAt) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            showPage(currentPage + (at < downAt ? 1 : -1));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageFailed()) {
            canvas.drawColor(invalidPageColor);
            return;
        }
        PDRectangle page = pages[currentPage];
        canvas.drawRect(0, 0, getWidth(), page.getHeight() * getWidth() / page.getWidth(), sheet);
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        /**
         * Double-tap zoom, page spacing and the scroll handle are only stored in this stub and
         * change nothing, unlike the library, which applies them.
         */
        public Configurator enableDoubletap(boolean enable) {
            doubletap = enable;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        public Configurator swipeHorizontal(boolean enable) {
            horizontal = enable;
            return this;
        }

        public Configurator invalidPageColor(int color) {
            invalidPageColor = color;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRender = listener;
            return this;
        }

        public Configurator spacing(int dp) {
            spacing = dp;
            return this;
        }

        /**
         * The library's load decodes the document in the background and reports later. This stub
         * instead reads the file and calls the page-change, error and render listeners before load
         * returns.
         */
        public void load() {
            pages = new PDRectangle[0];
            error = null;
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = Loader.loadPDF(in.readAllBytes())) {
                pages = new PDRectangle[document.getNumberOfPages()];
                for (int i = 0; i < pages.length; i++) {
                    try {
                        pages[i] = document.getPage(i).getMediaBox();
                    } catch (RuntimeException e) {
                        error = e;
                    }
                }
            } catch (IOException | RuntimeException e) {
                error = e;
            }
            showPage(defaultPage);
            if (!pageFailed()) {
                onRender.onInitiallyRendered(pages.length, pages[currentPage].getWidth(), pages[currentPage].getHeight());
            }
        }
    }
}
