/*
 * Fetches a feed over HTTP and lists its entries. onCreate picks the feed from the optional "type"
 * extra, shows the progress bar and starts DownloadTask. The task reads the whole response as text
 * on a background thread. Back on the UI thread it hides the progress bar, parses the text with
 * NewsAlertsXMLPullParseHandler into newsAlertItems and gives them to CustomNewsListView.
 */
package com.mirinix.grapevine.newsalerts;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.grapevine.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class NewsAlerts extends AppCompatActivity {
    private DownloadTask task;
    private List<NewsAlertItem> newsAlertItems;
    private ProgressBar progressBar;
    private ListView newsLV;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_alerts);

        Bundle extras = getIntent().getExtras();

        // Other menus pass "youth" or "kids". Launching with no extras at all gives "normal",
        // which reaches the task's default case and the main feed.
        if (extras != null) {
            type = extras.getString("type");
        } else {
            type = "normal";
        }

        progressBar = findViewById(R.id.newsProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        newsLV = findViewById(R.id.newsListView);

        task = new DownloadTask();
        task.execute();

    }

    /**
     * doInBackground runs off the main thread and onPostExecute runs on it, so network I/O stays
     * off the UI thread and view changes happen on it.
     */
    private class DownloadTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {

            StringBuilder stringBuilder = new StringBuilder();

            try {
                URL url;
                //Check to see if we are looking for something specific
                switch (type) {
                    case "youth":
                        url = new URL("https://site-b.example/feed/");
                        break;
                    case "kids":
                        url = new URL("https://site-c.example/feed");
                        break;
                    default:
                        url = new URL("https://site-d.example/feed/");
                        break;
                }
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                InputStream inputStream = con.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                // Reads one character at a time until read returns -1 at the end of the stream.
                // The reader decodes with the platform default charset.
                for (int data = inputStreamReader.read(); data != -1; data = inputStreamReader.read()) {
                    stringBuilder.append((char) data);
                }
                inputStreamReader.close();
                con.disconnect();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return stringBuilder.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressBar.setVisibility(View.GONE);

            try {

                // The text is encoded back to UTF-8 bytes because the parser reads from an
                // InputStream.
                ByteArrayInputStream stream = new ByteArrayInputStream(s.getBytes("UTF-8"));
                NewsAlertsXMLPullParseHandler parser = new NewsAlertsXMLPullParseHandler();

                newsAlertItems = parser.parse(stream);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            newsLV.setAdapter(new CustomNewsListView(NewsAlerts.this, newsAlertItems));
        }

    }


}
