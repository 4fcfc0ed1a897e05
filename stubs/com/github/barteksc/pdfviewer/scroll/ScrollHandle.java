// Stand-in for the PDF viewer library's scroll handle (see PDFView): only kept, never used.
package com.github.barteksc.pdfviewer.scroll;

/**
 * This is empty, unlike the library's interface, which declares layout and scroll methods.
 */
public interface ScrollHandle {
}
