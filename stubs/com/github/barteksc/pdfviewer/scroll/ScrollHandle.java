// Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle (android-pdf-viewer, not served by
// any registry here): something that shows the page number PDFView is on.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {

    /** pageNum counts from 1. */
    void setPageNum(int pageNum);
}
