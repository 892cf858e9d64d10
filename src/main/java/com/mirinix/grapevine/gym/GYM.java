/*
 * Offers three actions by list position. The first opens NewsAlerts with the "youth" type, the
 * second pops a dialog choosing between two social pages, and the third loads a forms page inside
 * the app. Two ways of showing a page are used: launchSite hands the address to an outside viewer
 * through ACTION_VIEW, while startWebView keeps the user in the app by passing the address to
 * BasicWebView.
 */
package com.mirinix.grapevine.gym;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.grapevine.BasicWebView;
import com.mirinix.grapevine.R;
import com.mirinix.grapevine.SimpleListViewAdapter;
import com.mirinix.grapevine.newsalerts.NewsAlerts;

import java.util.ArrayList;
import java.util.List;

public class GYM extends AppCompatActivity {

    /**
     * Entries must stay in step with the position switch in onCreate: row 2 here is case 2 there.
     */
    private List<String> listItems = new ArrayList<String>() {{
        add("Upcoming Events and Announcements");
        add("Social Media");
        add("Sign-Up and Forms");
    }};

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gym);

        listView = findViewById(R.id.gymLV);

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
                    forms();
                    break;
            }

        });

    }

    private void upcomingEvents() {
        Intent intent = new Intent(getApplicationContext(), NewsAlerts.class);
        // "youth" makes NewsAlerts fetch the youth feed instead of its default one.
        intent.putExtra("type", "youth");
        startActivity(intent);
    }

    private void socialMedia() {

        // The three choices use the dialog's positive, negative and neutral button slots. The
        // first two each open their page externally, and Cancel only dismisses the dialog without
        // starting anything.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Social Media")
                .setPositiveButton("Facebook", (dialog, which) -> launchSite("https://www.facebook.com/ExamplePageB"))
                .setNegativeButton("Instagram", (dialog, which) -> launchSite("https://www.instagram.com/example_account_b/"))
                .setNeutralButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.create().show();

    }

    private void forms() {
        startWebView("https://site-b.example/");
    }

    private void launchSite(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The address travels to BasicWebView under the "url" extra key.
     */
    private void startWebView(String url) {
       Intent intent = new Intent(getApplicationContext(), BasicWebView.class);
       intent.putExtra("url", url);
       startActivity(intent);
    }

}
