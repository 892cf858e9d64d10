/*
 * Stand-in for the PDF viewer library's error listener (com.github.barteksc.pdfviewer), which
 * needs native code that can't load on a JVM. Only what PdfPage uses.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
