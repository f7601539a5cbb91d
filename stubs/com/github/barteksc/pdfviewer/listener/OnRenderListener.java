// Stand-in for com.github.barteksc.pdfviewer.listener.OnRenderListener (android-pdf-viewer, not served
// by any registry here): told once, after the document is laid out, how many pages it has and the
// size of the first page on screen.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {

    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
