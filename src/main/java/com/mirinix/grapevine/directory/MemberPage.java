/*
 * Shows one member's details from the string extras sent by the directory list, then fetches that
 * member's picture from Parse. onCreate normalises each extra: missing or empty names, emails,
 * phones and children become N/A, while missing address parts become empty strings before being
 * joined into a two-line address. Once the text is set, DownloadTask looks the record up again in
 * Directory2 by the displayed name and decodes its picture into the image view when both steps
 * succeed. Nothing is filled or fetched when the intent carries no extras.
 */
package com.mirinix.grapevine.directory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.mirinix.grapevine.R;

public class MemberPage extends AppCompatActivity {

    private TextView memberNames;
    private TextView memberAddress;
    private TextView memberEmail;
    private TextView memberEmailSecondary;
    private TextView memberPhone;
    private TextView memberPhoneSecondary;
    private TextView memberChildren;
    private DownloadTask task;
    private ParseFile picture;
    /**
     * Fields ending in an underscore hold the text shown in the matching view; memberNames_ is
     * also the key for the picture lookup.
     */
    private String memberNames_;
    private String memberAddress_;
    private String memberEmail_;
    private String memberEmailSecondary_;
    private String memberPhone_;
    private String memberPhoneSecondary_;
    private String memberChildren_;
    /**
     * Address parts are kept as empty strings rather than N/A, so the joined address holds no
     * placeholder text.
     */
    private String street;
    private String city;
    private String state;
    private String postal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_page);

        memberNames = findViewById(R.id.memberNamesTV);
        memberAddress = findViewById(R.id.memberAddressTV);
        memberEmail = findViewById(R.id.memberEmailTV);
        memberEmailSecondary = findViewById(R.id.memberEmailSecondaryTV);
        memberPhone = findViewById(R.id.memberPhoneTV);
        memberPhoneSecondary = findViewById(R.id.memberPhoneSecondaryTV);
        memberChildren = findViewById(R.id.memberChildrenTV);

        Bundle extras = getIntent().getExtras();
        // With no extras, the views keep their layout text and no picture is requested.
        if (extras != null) {
            memberNames_ = extras.getString("names");
            // The same pattern repeats for every extra below: null or an empty string selects the
            // fallback, and any other value is read again from the bundle and kept unchanged.
            if ((memberNames_ == null) || (memberNames_.equals(""))){
                memberNames_ = "N/A";
            }
            else {
                memberNames_ = extras.getString("names");
            }
            street = extras.getString("street");
            if ((street == null) || (street.equals(""))){
                street = "";
            }
            else {
                street = extras.getString("street");
            }
            city = extras.getString("city");
            if ((city == null) || (city.equals(""))){
                city = "";
            }
            else {
                city = extras.getString("city");
            }
            state = extras.getString("state");
            if ((state == null) || (state.equals(""))){
                state = "";
            }
            else {
                state = extras.getString("state");
            }
            postal = extras.getString("postal");
            if ((postal == null) || (postal.equals(""))) {
                postal = "";
            }
            else {
                postal = extras.getString("postal");
            }
            memberEmail_ = extras.getString("email");
            if ((memberEmail_ == null) || (memberEmail_.equals(""))){
                memberEmail_= "N/A";
            }
            else {
                memberEmail_= extras.getString("email");
            }
            memberEmailSecondary_ = extras.getString("emailSecondary");
            if ((memberEmailSecondary_ == null) || (memberEmailSecondary_.equals(""))){
                memberEmailSecondary_= "N/A";
            }
            else {
                memberEmailSecondary_= extras.getString("emailSecondary");
            }
            memberPhone_ = extras.getString("phone");
            if ((memberPhone_ == null) || (memberPhone_.equals(""))){
                memberPhone_= "N/A";
            }
            else {
                memberPhone_= extras.getString("phone");
            }
            memberPhoneSecondary_ = extras.getString("phoneSecondary");
            if ((memberPhoneSecondary_ == null) || (memberPhoneSecondary_.equals(""))){
                memberPhoneSecondary_= "N/A";
            }
            else {
                memberPhoneSecondary_= extras.getString("phoneSecondary");
            }
            memberChildren_ = extras.getString("children");
            if ((memberChildren_ == null) || (memberChildren_.equals(""))){
                memberChildren_= "N/A";
            }
            else {
                memberChildren_= extras.getString("children");
            }

            // For example, "1 Main St", "Springfield", "IL" and "62701" give two lines: "1 Main
            // St" and "Springfield, IL 62701". With all four empty, the text is a newline followed
            // by a comma and two spaces.
            memberAddress_ = street + "\n" + city + ", " + state + " " + postal;

            memberNames.setText(memberNames_);
            memberAddress.setText(memberAddress_);
            memberEmail.setText(memberEmail_);
            memberEmailSecondary.setText(memberEmailSecondary_);
            memberPhone.setText(memberPhone_);
            memberPhoneSecondary.setText(memberPhoneSecondary_);
            memberChildren.setText(memberChildren_);
            // Started only after memberNames_ is set, because the query reads it.
            task = new DownloadTask();
            task.execute();
        }
    }

    private class DownloadTask extends AsyncTask<Void, Void, String> {
        protected String doInBackground(Void... values) {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Directory2");
            // Matches the exact full name, which is N/A when none was passed. If several records
            // share that name, only the first one returned is used.
            query.whereEqualTo("Full", memberNames_);
            query.getFirstInBackground(new GetCallback<ParseObject>() {
                public void done(ParseObject directoryList, ParseException e) {
                    // On a query error nothing is logged, and the image view is left as it is.
                    if (e == null) {
                        // A matched record without a Picture leaves the image view unchanged.
                        picture = directoryList.getParseFile("Picture");
                        if(picture != null) {
                            // Second asynchronous step: download the file's bytes, then decode
                            // them into a Bitmap on success.
                            picture.getDataInBackground(new GetDataCallback() {
                                @Override
                                public void done(byte[] data, ParseException e) {
                                    if (e == null) {
                                       Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                                        ImageView memberIV = findViewById(R.id.memberIV);
                                       memberIV.setImageBitmap(bmp);
                                    } else {
                                        // Something went wrong.
                                        Log.d("error", "Problem load image the data.");
                                    }
                                }
                            });
                        }
                    }

                }
            });

            // Returns before either callback runs; the returned value is not used.
            return null;
        }
    }
}
