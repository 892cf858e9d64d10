/*
 * Feeds the home ListView from a list of MainListItem. Each call to getView inflates a
 * main_list_view row and fills in that position's title, description and image. The count is the
 * list size, and positions double as ids.
 */
package com.mirinix.grapevine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ImageListViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    List<MainListItem> mainListItems;

    /**
     * The context is taken from the MainActivity passed in, and it also supplies the layout
     * inflater.
     */
    public ImageListViewAdapter(MainActivity mainActivity, List<MainListItem> mainListItems) {
        this.mainListItems = mainListItems;
        context = mainActivity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mainListItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as the item rather than the MainListItem, so getItemAtPosition on
        // this list yields an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView = inflater.inflate(R.layout.main_list_view, null);
        holder.tv = rowView.findViewById(R.id.main_title_tv);
        holder.content = rowView.findViewById(R.id.main_info_tv);
        holder.imageView = rowView.findViewById(R.id.main_iv);
        holder.tv.setText(mainListItems.get(position).getTitle());
        holder.content.setText(mainListItems.get(position).getContent());
        holder.imageView.setImageResource(mainListItems.get(position).getImageId());

        return rowView;
    }

    /**
     * Groups the row's two text views and image view while getView fills them.
     */
    public class Holder {
        TextView tv;
        TextView content;
        ImageView imageView;
    }
}
