/*
 * Adapts a list of DirectoryItem records for a ListView. Each row shows the record's full name
 * and, when a picture file is set, an image fetched in the background. Tapping a row opens
 * MemberPage with the record's fields as string extras. Every position is reported as its own view
 * type, so a recycled view handed back to getView has already shown that same position; this is
 * why rows are filled only once, when they are inflated.
 */
package com.mirinix.grapevine.directory;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.mirinix.grapevine.R;

import java.util.ArrayList;

public class CustomDirectoryListView implements ListAdapter {
    ArrayList<DirectoryItem> arrayList;

    Context context;

    public CustomDirectoryListView(Context context, ArrayList<DirectoryItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }
    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }
    @Override
    public int getCount() {
        return arrayList.size();
    }
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Read before the null check so the click listener and the image callback below capture
        // this row's record.
        final DirectoryItem subjectData = arrayList.get(i);
        final View finalConvertView;

        // Binding happens only when inflating, and a non-null view is returned as is. This works
        // because getItemViewType gives each position its own type, so a recycled view already
        // shows this position.
        if(view == null){
           LayoutInflater layoutInflater = LayoutInflater.from(context);
           view = layoutInflater.inflate(R.layout.directory_list_item, null);
            // Final copy for the picture callback, which runs later and must reach this same row
            // view.
            finalConvertView = view;

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These extra keys must match the ones MemberPage reads in onCreate.
                    Intent intent = new Intent(context, MemberPage.class);
                    intent.putExtra("names", subjectData.getFull());
                    intent.putExtra("phone", subjectData.getMobile());
                    intent.putExtra("phoneSecondary", subjectData.getSpouseMobile());
                    intent.putExtra("street", subjectData.getStreet());
                    intent.putExtra("city", subjectData.getCity());
                    intent.putExtra("state", subjectData.getState());
                    intent.putExtra("postal", subjectData.getPostalCode());
                    intent.putExtra("email", subjectData.getEmail());
                    intent.putExtra("emailSecondary", subjectData.getSpouseEmail());
                    intent.putExtra("children", subjectData.getChildren());
                    context.startActivity(intent);
                }
            });

            TextView titleTextView = view.findViewById(R.id.directoryTitle);
            titleTextView.setText(subjectData.getFull());

            if (subjectData.getPicture() != null) {
                // Asynchronous fetch: the image appears when the bytes arrive, and on a failure
                // the row keeps whatever its layout shows.
                subjectData.getPicture().getDataInBackground(new GetDataCallback() {
                    @Override
                    public void done(byte[] data, com.parse.ParseException e) {
                        if (e == null) {
                            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                            ImageView directoryIV = finalConvertView.findViewById(R.id.directoryIV);
                            directoryIV.setImageBitmap(bmp);
                        }
                        else {
                            // Something went wrong.
                            Log.d("error", "Problem load image the data.");
                        }
                    }
                });

            }
        }
        return view;
    }
    @Override
    public int getViewTypeCount() {
        // One type per row, with a floor of 1 so an empty list still reports a valid count. For
        // example, 0 items give 1, and 3 items give 3, with types 0 to 2.
        return Math.max(1, arrayList.size());
    }
    @Override
    public int getItemViewType(int i) {
        return i;
    }
    @Override
    public boolean isEmpty() {
        return false;
    }
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
    @Override
    public boolean isEnabled(int i) {
        return true;
    }
}
