/*
 * Adapter that turns parsed feed items into list rows showing a title and publication date, and
 * opens a detail screen when a row is tapped. getView inflates a new row on every call, fills both
 * text views from the item at that position, and attaches a click listener that copies the title,
 * date and content into extras for NewsAlertsView. getCount reports the size of the list it was
 * given, so that list must not be null.
 */
package com.mirinix.grapevine.newsalerts;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirinix.grapevine.R;

import java.util.List;

public class CustomNewsListView extends BaseAdapter {
    int[] imageId;
    private LayoutInflater inflater = null;
    List<NewsAlertItem> newsAlertItems;
    Context context;

    public CustomNewsListView(NewsAlerts newsAlerts, List<NewsAlertItem> newsAlertItems) {
        this.newsAlertItems=newsAlertItems;
        context=newsAlerts;
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public int getCount() {
        return newsAlertItems.size();
    }

    /**
     * Returns the position itself rather than the NewsAlertItem. getItemId does the same, so ids
     * equal positions.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder=new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.news_list_view, null);
        holder.tv= rowView.findViewById(R.id.newsTitle);
        holder.date = rowView.findViewById(R.id.newsDate);

        holder.tv.setText(newsAlertItems.get(position).getTitle());
        holder.date.setText(newsAlertItems.get(position).getPubDate());

        // The listener captures position, so each row reads its own item from the list when
        // tapped. The "title", "date" and "content" extras are what NewsAlertsView receives.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsAlertsView.class);
                intent.putExtra("title", newsAlertItems.get(position).getTitle());
                intent.putExtra("date", newsAlertItems.get(position).getPubDate());
                intent.putExtra("content", newsAlertItems.get(position).getContent());

                context.startActivity(intent);
            }
        });

        return rowView;
    }

    public class Holder {
        TextView tv;
        TextView date;
    }
}
