/*
 * Loads directory records from the Parse class Directory2, sorted by full name, turns each into a
 * DirectoryItem and shows them through CustomDirectoryListView. onCreate starts DownloadTask,
 * whose background step only launches the asynchronous query and returns. The real work happens in
 * the query callback, which builds all the items and then sets the adapter. The per-field members
 * are scratch space reused for each row in turn.
 */
package com.mirinix.grapevine.directory;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.mirinix.grapevine.R;

import java.util.ArrayList;
import java.util.List;

public class DirectoryList extends AppCompatActivity {

    /**
     * Scratch values for the row being converted; each loop pass overwrites them before building
     * its item.
     */
    private String street;
    private String spouseEmail;
    private String city;
    private String mobile;
    private String full;
    private String state;
    private String spouseMobile;
    private String postalCode;
    private String email;
    private ParseFile picture;
    private String children;
    private String id;

    private ListView directoryLV;
    private DownloadTask task;
    /**
     * Filled by the query callback and handed to the adapter by reference.
     */
    private ArrayList<DirectoryItem> directoryItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory_list);

        directoryLV = findViewById(R.id.directoryLV);

        task = new DownloadTask();
        task.execute();
    }

    private class DownloadTask extends AsyncTask<Void, Void, String> {
        protected String doInBackground(Void... values) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Directory2");
        // Sorting on the server by Full puts the items in name order, and the adapter keeps that
        // order.
        query.orderByAscending("Full");
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> directoryList, ParseException e) {
                if (e == null) {
                    for (int i = 0; i < directoryList.size(); i++){
                        street = directoryList.get(i).getString("Street");
                        spouseEmail = directoryList.get(i).getString("SpouseEmail");
                        city = directoryList.get(i).getString("City");
                        mobile = directoryList.get(i).getString("MobilePhone");
                        full = directoryList.get(i).getString("Full");
                        state = directoryList.get(i).getString("State");
                        spouseMobile = directoryList.get(i).getString("SpouseMobilePhone");
                        // getNumber returns a Number or null; a missing postal code stays null.
                        Number postal = directoryList.get(i).getNumber("PostalCode");
                        // String.valueOf uses the number's own toString, so the text follows
                        // whatever numeric type the server returned; for example, an Integer 90210
                        // becomes "90210".
                        postalCode = postal == null ? null : String.valueOf(postal);
                        email = directoryList.get(i).getString("ContactEmail");
                        // A record without a picture yields null here, which the adapter checks
                        // before loading.
                        picture = (ParseFile) directoryList.get(i).get("Picture");
                        children = directoryList.get(i).getString("Children");

                        DirectoryItem directoryItem = new DirectoryItem(street, spouseEmail, city, mobile, full, state, spouseMobile, postalCode, email, children, picture);
                        directoryItems.add(directoryItem);
                    }
                    // Called once, after the loop, so the adapter is given the complete list.
                    setListView(directoryItems);
                }
                else {
                    // Error
                    Log.e("Directory", e.getMessage());
                }
            }
        });
        // Returns at once while the query is still running; its result reaches only the callback
        // above.
        return null;
        }
    }

    /**
     * Each call makes a new adapter over the given list.
     */
    private void setListView( ArrayList array){
        CustomDirectoryListView customDirectoryListView = new CustomDirectoryListView(this, array);
        directoryLV.setAdapter(customDirectoryListView);
    }
}
