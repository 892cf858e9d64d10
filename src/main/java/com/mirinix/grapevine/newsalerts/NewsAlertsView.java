package com.mirinix.grapevine.newsalerts;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.grapevine.R;

/**
 * Shows one feed item from the extras CustomNewsListView puts in the intent: title and date as
 * text, and the HTML content in a WebView.
 */
public class NewsAlertsView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_alerts_view);

        TextView titleTV = findViewById(R.id.newsViewTitle);
        TextView dateTV = findViewById(R.id.newsViewDate);
        WebView contentWV = findViewById(R.id.newsViewContent);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            titleTV.setText(extras.getString("title"));
            dateTV.setText(extras.getString("date"));
            contentWV.loadDataWithBaseURL(null, extras.getString("content"), "text/html", "UTF-8", null);
        }
    }
}
