/*
 * Shows a three-row resource list and routes each tap by its position. Row 0 sends the sermons
 * address to another app through ACTION_VIEW. Row 1 starts PdfPage with extras that name a Parse
 * table and file column for the bulletin. Row 2 starts DirectoryList. The row labels come from
 * listItems through SimpleListViewAdapter.
 */
package com.mirinix.grapevine.resources;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.grapevine.Constants;
import com.mirinix.grapevine.PdfPage;
import com.mirinix.grapevine.R;
import com.mirinix.grapevine.SimpleListViewAdapter;
import com.mirinix.grapevine.directory.DirectoryList;

import java.util.ArrayList;
import java.util.List;

public class Resources extends AppCompatActivity {

    /**
     * Row positions drive the switch below: 0 sermons, 1 the bulletin PDF, 2 the church directory.
     */
    private List<String> listItems = new ArrayList<String>() {{
        add("Sermon Series");
        add("Bulletin");
        add("Church Directory");
    }};

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resources);

        listView = findViewById(R.id.resourcesLV);

        SimpleListViewAdapter listViewAdapter = new SimpleListViewAdapter();

        // SimpleListViewAdapter.setAdapter builds the adapter from this activity and listItems and
        // returns it, and the ListView then shows that adapter.
        listView.setAdapter(listViewAdapter.setAdapter(this, listItems));

        listView.setOnItemClickListener((parent, view, position, id) -> {

            // A position past 2 matches no case, so a tap on an added row would start nothing
            // until a case is added for it.
            switch (position) {
                case 0:
                    launchSite(Constants.SERMONS_URL);
                    break;
                case 1:
                    bulletin();
                    break;
                case 2:
                    startActivity(new Intent(getApplicationContext(), DirectoryList.class));
                    break;
            }

        });
    }

    /**
     * These four extras must match what ParseBackendTest.bulletinRowLoadsTheBulletinFile seeds:
     * table Bulletin, a title column holding Bulletin, and the PDF saved in BulletinFile.
     */
    private void bulletin() {
        // No "columnName", so PdfPage matches the title against its default "title" column.
        Intent intent = new Intent(getApplicationContext(), PdfPage.class);
        intent.putExtra("title", "Bulletin");
        intent.putExtra("fileType", "parse");
        intent.putExtra("parseTable", "Bulletin");
        intent.putExtra("fileColumnName", "BulletinFile");
        startActivity(intent);
    }

    /**
     * The URL goes out as an implicit ACTION_VIEW intent, so the system picks the handling app;
     * startActivity throws ActivityNotFoundException when no app can handle it.
     */
    private void launchSite(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
