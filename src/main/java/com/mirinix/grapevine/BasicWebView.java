/*
 * Shows one web page inside the app: it reads a "url" extra from the launching intent and loads it
 * into a WebView with JavaScript and DOM storage turned on.
 */
package com.mirinix.grapevine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class BasicWebView extends AppCompatActivity {
    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_web_view);

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            url = extras.getString("url");
        }

        webView = findViewById(R.id.basicWV);
        WebSettings webSettings = webView.getSettings();
        // Both settings are needed for pages that rely on scripts or on localStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A plain WebViewClient makes links the user taps load inside this WebView rather than
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
