/*
 * Stand-in for the PDF viewer library's view (com.github.barteksc.pdfviewer), whose renderer is
 * native code built for Android devices and can't load on a JVM. It opens the document with
 * Apache PDFBox, so a file that is missing or not a PDF reaches the OnErrorListener as it would
 * on a device, but it draws nothing. Only the members that PdfPage and its layout use.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import org.apache.pdfbox.Loader;

import java.io.InputStream;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes, null);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(null, assetName);
    }

    public class Configurator {
        private final byte[] bytes;
        private final String assetName;
        private String password;
        private OnErrorListener onErrorListener;

        private Configurator(byte[] bytes, String assetName) {
            this.bytes = bytes;
            this.assetName = assetName;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public void load() {
            try {
                byte[] data = bytes;
                if (data == null) {
                    try (InputStream in = getContext().getAssets().open(assetName)) {
                        data = in.readAllBytes();
                    }
                }
                // Opening the document reads and checks it; nothing is drawn.
                Loader.loadPDF(data, password).close();
            } catch (Exception e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
            }
        }
    }
}
