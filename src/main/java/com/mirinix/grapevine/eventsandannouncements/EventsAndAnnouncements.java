/*
 * Shows a two-entry menu and opens a different screen for each tapped row. onCreate inflates the
 * layout, fills the list through SimpleListViewAdapter and installs a click listener. The
 * listener's switch maps row 0 to the news feed screen and row 1 to the birthdays screen, each
 * opened with an explicit Intent.
 */
package com.mirinix.grapevine.eventsandannouncements;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.grapevine.Birthdays;
import com.mirinix.grapevine.R;
import com.mirinix.grapevine.SimpleListViewAdapter;
import com.mirinix.grapevine.newsalerts.NewsAlerts;

import java.util.ArrayList;
import java.util.List;

public class EventsAndAnnouncements extends AppCompatActivity {

    /**
     * Each entry's index is the position the click switch matches on, so reordering or adding
     * entries here must be mirrored in the cases below.
     */
    private List<String> listItems = new ArrayList<String>() {{
        add("Upcoming Events/New");
        add("Birthdays");
    }};

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_and_announcements);

        listView = findViewById(R.id.eventsLV);

        SimpleListViewAdapter listViewAdapter = new SimpleListViewAdapter();

        listView.setAdapter(listViewAdapter.setAdapter(this, listItems));

        listView.setOnItemClickListener((parent, view, position, id) -> {

            switch (position) {
                case 0:
                    newsAndAlerts();
                    break;
                case 1:
                    birthdays();
                    break;
            }

        });

    }

    /**
     * No "type" extra is attached, so NewsAlerts finds no extras and falls back to its "normal"
     * feed.
     */
    private void newsAndAlerts() {
        startActivity(new Intent(getApplicationContext(), NewsAlerts.class));
    }

    private void birthdays() {
        startActivity(new Intent(getApplicationContext(), Birthdays.class));
    }
}
