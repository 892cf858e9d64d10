/*
 * Lists three entries and routes each tap by position. Row 0 opens NewsAlerts with the "kids" type
 * extra, which selects that screen's feed. Rows 1 and 2 pass a fixed web address to launchSite,
 * which fires an ACTION_VIEW Intent so the system picks an app outside this one, such as a
 * browser, to show the page.
 */
package com.mirinix.grapevine.grapekids;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.grapevine.R;
import com.mirinix.grapevine.SimpleListViewAdapter;
import com.mirinix.grapevine.newsalerts.NewsAlerts;

import java.util.ArrayList;
import java.util.List;

public class Grapekids extends AppCompatActivity {

    /**
     * Positions in this list are what the switch in onCreate matches, so entries and cases must
     * stay in the same order.
     */
    private List<String> listItems = new ArrayList<String>() {{
        add("Upcoming Events, Announcements/Sign-up and Forms");
        add("Instagram");
        add("Site");
    }};

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grapekids);

        listView = findViewById(R.id.grapekidsLV);

        SimpleListViewAdapter listViewAdapter = new SimpleListViewAdapter();

        listView.setAdapter(listViewAdapter.setAdapter(this, listItems));

        listView.setOnItemClickListener((parent, view, position, id) -> {

            switch (position) {
                case 0:
                    upcomingEvents();
                    break;
                case 1:
                    socialMedia();
                    break;
                case 2:
                    site();
                    break;
            }

        });

    }

    private void upcomingEvents() {
        Intent intent = new Intent(getApplicationContext(), NewsAlerts.class);
        // NewsAlerts reads this "type" value in onCreate, and "kids" selects the kids feed address
        // in its download switch.
        intent.putExtra("type", "kids");
        startActivity(intent);
    }

    private void socialMedia() {
        launchSite("https://www.instagram.com/example_account_a/");
    }

    private void site() {
        launchSite("https://www.site-a.example/page-one/");
    }

    /**
     * Uri.parse does no checking here, so the address must already be a complete URL for a viewer
     * to handle it.
     */
    private void launchSite(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

}
