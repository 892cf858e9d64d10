/*
 * Presents four links and opens each one by position. Rows 0, 2 and 3 load their page inside the
 * app through BasicWebView, passing the address as the "url" extra. Row 1 goes to an outside
 * viewer through ACTION_VIEW, letting the system choose the app.
 */
package com.mirinix.grapevine.onlineresources;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.grapevine.BasicWebView;
import com.mirinix.grapevine.R;
import com.mirinix.grapevine.SimpleListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnlineResources extends AppCompatActivity {

    /**
     * Each entry's index is the case number that handles it in onCreate, so reorder both together.
     */
    private final List<String> listItems = new ArrayList<String>() {{
        add("Church Website");
        add("Church Facebook");
        add("Online Giving");
        add("RightNow Media");
    }};

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_resources);

        listView = findViewById(R.id.onlineLV);

        SimpleListViewAdapter listViewAdapter = new SimpleListViewAdapter();

        listView.setAdapter(listViewAdapter.setAdapter(this, listItems));

        listView.setOnItemClickListener((parent, view, position, id) -> {

            switch (position) {
                case 0:
                    startWebView("https://www.site-a.example/");
                    break;
                case 1:
                    launchSite("https://www.facebook.com/ExamplePageA/");
                    break;
                case 2:
                    startWebView("https://portal-e.example/goto/giving");
                    break;
                // As the last case it needs no break. A case added after it would need a break
                // added here.
                case 3:
                    startWebView("https://www.rightnowmedia.org/");

            }

        });
    }

    private void startWebView(String url) {
        Intent intent = new Intent(getApplicationContext(), BasicWebView.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void launchSite(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    }
