/*
 * Lists the twelve months and opens the chosen month's birthday PDF behind a password prompt.
 * Tapping a month builds a dialog from the password_prompt layout. If the typed text matches
 * Constants.PASSWORD, PdfPage is started with extras that tell it to fetch the file through Parse.
 * A wrong entry only shows a toast.
 */
package com.mirinix.grapevine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class Birthdays extends AppCompatActivity {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthdays);

        listView = findViewById(R.id.birthdayMonthsLV);
        // Months come from Constants.MONTHS, so the row text is also the value later matched in
        // the Month column.
        listView.setAdapter(new SimpleListViewAdapter().setAdapter(this, Constants.MONTHS));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds Strings, so the cast yields the month name, for example
                // "March".
                String month = (String) listView.getItemAtPosition(position);
                showMonth(month);
            }
        });
    }

    private void showMonth(String month) {
        LayoutInflater li = LayoutInflater.from(this);
        // The view is inflated with no parent because the dialog, not a layout, becomes its
        // container.
        View promptsView = li.inflate(R.layout.password_prompt, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);

        final EditText userInput = promptsView.findViewById(R.id.editTextDialogUserInput);

        // The dialog cannot be dismissed by tapping outside or pressing back, so the user must
        // choose OK or Cancel.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The check is an exact, case-sensitive string comparison.
                        if (userInput.getText().toString().equals(Constants.PASSWORD)) {
                            Intent i = new Intent(getApplicationContext(), PdfPage.class);
                            // These extras drive PdfPage's "parse" path. For "March", it queries
                            // the Birthdays table for the first row whose Month equals "March",
                            // then downloads the file held in that row's BirthdayFile column.
                            i.putExtra("title", month);
                            i.putExtra("columnName", "Month");
                            i.putExtra("fileColumnName", "BirthdayFile");
                            i.putExtra("fileType", "parse");
                            i.putExtra("parseTable", "Birthdays");
                            startActivity(i);
                        } else {
                            // The dialog still closes after a wrong entry, so the user must tap
                            // the month again to retry.
                            Toast.makeText(getApplicationContext(), "Incorrect Password", Toast.LENGTH_SHORT).show();
                        }
            }
        })
        .setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
