/*
 * Checks PdfPage with its non-Parse sources: raw bytes in the "pdfFile" extra and an asset found
 * from "assetsPath" and the title. Every failure must end in the "Could not load the PDF" toast.
 * Each case opens the page with Robolectric and reads the heading from pdf_title. ParseBackendTest
 * reuses onePagePdf as its seed file.
 */
package com.mirinix.grapevine;

import android.content.Intent;
import android.widget.TextView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PdfPageTest {

    /**
     * Builds a blank one-page PDF in memory with PDFBox. The try-with-resources closes the
     * document and stream only after save has written the bytes.
     */
    static byte[] onePagePdf() throws IOException {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            document.addPage(new PDPage());
            document.save(out);
            return out.toByteArray();
        }
    }

    /** Opens PdfPage and returns its heading. */
    private static String open(Intent intent) {
        PdfPage page = Robolectric.buildActivity(PdfPage.class, intent).setup().get();
        return ((TextView) page.findViewById(R.id.pdf_title)).getText().toString();
    }

    private static Intent bytes(String title, byte[] pdf) {
        // fileType "byte[]" tells the page to read the PDF from the "pdfFile" byte-array extra.
        return new Intent(Intent.ACTION_MAIN).putExtra("title", title).putExtra("fileType", "byte[]").putExtra("pdfFile", pdf);
    }

    private static Intent asset(String title) {
        // With fileType "pdf" the page looks for the asset from the "docs/" path and the title, so
        // a title with no matching asset fails to load.
        return new Intent(Intent.ACTION_MAIN).putExtra("title", title).putExtra("fileType", "pdf").putExtra("assetsPath", "docs/");
    }

    @Test
    public void bytesLoadUnderTheTitleOrPageTitle() throws IOException {
        assertEquals("Guide", open(bytes("Guide", onePagePdf())));
        // When present, pageTitle replaces title in the heading.
        assertEquals("Welcome", open(bytes("Guide", onePagePdf()).putExtra("pageTitle", "Welcome")));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badOrMissingBytesShowTheError() {
        // Bytes that are not a PDF and a missing pdfFile extra must both end in the same toast.
        open(bytes("Guide", "not a pdf".getBytes(StandardCharsets.UTF_8)));
        assertEquals("Could not load the PDF", ShadowToast.getTextOfLatestToast());
        // The reset stops the second assertion from passing on the first case's toast.
        ShadowToast.reset();

        open(new Intent(Intent.ACTION_MAIN).putExtra("title", "Guide").putExtra("fileType", "byte[]"));
        assertEquals("Could not load the PDF", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void assetLoadsFromThePathAndTitle() {
        assertEquals("Sample", open(asset("Sample")));
        assertNull(ShadowToast.getTextOfLatestToast());

        open(asset("Missing"));
        assertEquals("Could not load the PDF", ShadowToast.getTextOfLatestToast());
    }
}
