/*
 * Home screen: a list of five sections, where tapping a row starts that section's activity. An
 * action-bar mail item opens the contact page in an outside app. The row order from
 * Constants.HOME_LIST_ITEMS decides which screen each position launches.
 */
package com.mirinix.grapevine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.grapevine.eventsandannouncements.EventsAndAnnouncements;
import com.mirinix.grapevine.grapekids.Grapekids;
import com.mirinix.grapevine.gym.GYM;
import com.mirinix.grapevine.onlineresources.OnlineResources;
import com.mirinix.grapevine.resources.Resources;

public class MainActivity extends AppCompatActivity {
    private ListView mainListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mainListView = findViewById(R.id.mainLV);
        // The adapter draws each row's title, description and icon from the shared constant list.
        mainListView.setAdapter(new ImageListViewAdapter(this, Constants.HOME_LIST_ITEMS));
        mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the list order. For example, position 3 is the fourth entry,
                // "GYM", and starts the GYM activity.
                switch (position) {
                    case 0:
                        resources();
                        break;
                    case 1:
                        eventsAndAnnouncements();
                        break;
                    case 2:
                        onlineResources();
                        break;
                    case 3:
                        gym();
                        break;
                    case 4:
                        grapeKids();
                        break;
                    default:
                        // This is reached only if the list holds more rows than the five handled
                        // cases.
                        Log.e("Main Menu Switch", "invalid selection made");
                }
            }
        });
    }

    /**
     * Each section helper starts its activity with an explicit intent and passes no extras.
     */
    private void resources() {
        Intent i = new Intent(getApplicationContext(), Resources.class);
        startActivity(i);
    }

    private void eventsAndAnnouncements() {
        Intent i = new Intent(getApplicationContext(), EventsAndAnnouncements.class);
        startActivity(i);
    }

    private void onlineResources() {
        Intent i = new Intent(getApplicationContext(), OnlineResources.class);
        startActivity(i);
    }

    private void gym() {
        Intent i = new Intent(getApplicationContext(), GYM.class);
        startActivity(i);
    }

    private void grapeKids() {
        Intent i = new Intent(getApplicationContext(), Grapekids.class);
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mail_action, menu);
        // Returning the superclass result keeps the default menu handling and shows the inflated
        // items.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens the contact page when the mail action is chosen. Any other item falls through to
        // the default handling.
        if (id == R.id.action_mail) {
            launchSite(Constants.CONTACT_URL);
        }

        return super.onOptionsItemSelected(item);
    }

    private void launchSite(String URL) {
        // ACTION_VIEW asks the system for an app that can show the address. If none is installed,
        // startActivity throws ActivityNotFoundException.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
        startActivity(i);
    }
}
