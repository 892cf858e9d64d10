/*
 * Builds ArrayAdapters for plain string lists whose rows use the platform simple_list_item_1
 * layout. Each row's text is restyled every time it is drawn.
 */
package com.mirinix.grapevine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SimpleListViewAdapter {

    /**
     * The adapter is backed by the given list, and a new adapter is returned on each call.
     */
    public ArrayAdapter<String> setAdapter(Context context, List<String> list){
        return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                //Get the Item from ListView
                View view = super.getView(position, convertView, parent);

                //Initialize a TextView for ListView each Item
                TextView tv = view.findViewById(android.R.id.text1);
                // The single-argument setTextSize treats 18 as scaled pixels (sp).
                tv.setTextSize(18);
                tv.setTextColor(Color.rgb(56,128,204));
                // Padding values are raw pixels, so the rows look taller on low-density screens.
                tv.setPadding(30,60,30,60);

                return view;
            }
        };
    }
}
