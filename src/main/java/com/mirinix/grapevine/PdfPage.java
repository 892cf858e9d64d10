/*
 * Shows one PDF, chosen by the "fileType" extra. The file comes from a byte array passed in the
 * intent, from a file in the app's assets, or from a Parse row fetched in the background. Every
 * path ends in the PDFView with the same viewer settings. Every failure ends in the same "Could
 * not load the PDF" toast. onCreate must record parseTable before doParseStuff runs, because the
 * query reads that field.
 */
package com.mirinix.grapevine;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Objects;

public class PdfPage extends AppCompatActivity {
    TextView title;
    private PDFView pdfView;
    String pdfTitle, columnName, pdfPageTitle, fileColumnName;
    private byte[] pdfByteArray;
    private String pdfUrl;
    private String assetsPath;
    private String parseTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_page);
        title = findViewById(R.id.pdf_title);
        pdfView = findViewById(R.id.pdfView);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing or empty title becomes "N/A". So the title is never null, and it is the
            // value matched in Parse or used as the asset file name.
            pdfTitle = (extras.getString("title") == null || extras.getString("title").equals("")) ? "N/A" : extras.getString("title");
            // With no column named, the Parse query matches on a column called "title".
            columnName = (extras.getString("columnName") == null || extras.getString("columnName").equals("")) ? "title" : extras.getString("columnName");

            pdfPageTitle = extras.getString("pageTitle");
            fileColumnName = extras.getString("fileColumnName");
            // An explicit pageTitle wins for the heading. Otherwise the PDF title is shown.
            title.setText(pdfPageTitle != null ? pdfPageTitle : pdfTitle);

            // A missing fileType throws NullPointerException here. An unrecognised value matches
            // no case, so nothing is loaded and no error is shown.
            switch (Objects.requireNonNull(extras.getString("fileType"))){
                case "byte[]":
                    pdfByteArray = extras.getByteArray("pdfFile");
                    setPdfFromByteArray(pdfByteArray);
                    break;
                case "pdf":
                    // A null or empty path becomes "", so the asset name is just the title plus
                    // ".pdf".
                    assetsPath = (extras.getString("assetsPath") == null || extras.getString("assetsPath").equals("")) ? "" : extras.getString("assetsPath");
                    loadPdfFromAssets(assetsPath, pdfTitle);
                    break;
                case "parse":
                    parseTable = extras.getString("parseTable");
                    doParseStuff(pdfTitle, columnName, fileColumnName);
                    break;
            }
        }
    }

    /**
     * Runs two chained background steps: find the first row where the column equals the given
     * value, then download that row's file. A failure at either step shows the error toast instead
     * of a PDF.
     */
    private void doParseStuff(String matchedEqualsString, String columnName, String fileColumnName) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(parseTable);
        query.whereEqualTo(columnName, matchedEqualsString);

        query.getFirstInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject object,ParseException e) {
                if (e == null) {
                    // The named column must hold a ParseFile for this cast to succeed.
                    ParseFile pdfFile = (ParseFile) object.get(fileColumnName);

                    pdfFile.getDataInBackground(new GetDataCallback() {

                        @Override
                        public void done(byte[] data, ParseException e) {
                            if (e == null) {
                                // Successfully retrieved file data
                                setPdfFromByteArray(data);
                            } else {
                                pdfLoadError();
                            }
                        }
                    });
                } else {
                    pdfLoadError();
                }
            }
        });
    }

    /**
     * A null array, such as a missing "pdfFile" extra, shows the error toast instead of reaching
     * the viewer.
     */
    private void setPdfFromByteArray(byte[] data) {
        if (data != null) {
            // The PDF opens with no password at the first page, scrolling vertically, with swipe
            // and double-tap zoom enabled. Rendering errors go to the shared error toast.
            pdfView.fromBytes(data)
                    .password(null)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            pdfLoadError();
                        }
                    })
                    .load();
        } else {
            pdfLoadError();
        }
    }

    private void loadPdfFromAssets(String pathName, String pdfTitle) {
        // The file name is the path followed by the title. For example, path "bulletins/" and
        // title "March" load "bulletins/March.pdf". An empty title loads nothing.
        if (pdfTitle != null && (!pdfTitle.equals(""))) {
            String pdfFileName = pdfTitle + ".pdf";
            pdfView.fromAsset(pathName + pdfFileName)
                    .password(null)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            pdfLoadError();
                        }
                    })
                    .load();
        }
    }

    /**
     * The toast uses the application context because it may be called from background callbacks.
     */
    private void pdfLoadError() {
        Toast.makeText(getApplicationContext(), "Could not load the PDF", Toast.LENGTH_LONG).show();
    }
}
