/*
 * Binds each complaint line in the given list to a list_textview row that shows its type name,
 * subtype name and description, and wires the row's delete button to take that line out of the
 * adapter.
 */
package com.lorralix.cctp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the complaint lines added so far; each row's delete button removes its line.
 */
public class CustomAdapter extends ArrayAdapter<ComplaintMaster> 
{
	public CustomAdapter(Context context, ArrayList<ComplaintMaster> lines) 
	{
		// Resource id 0 is passed because getView inflates its own row layout, and the adapter
		// works on the caller's list, so remove() changes that list as well.
		super(context, 0, lines);
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        final ComplaintMaster line = getItem(position);
        // Recycled rows keep their old listener, so the texts and the click listener are set again
        // on every bind to point at the current line.
        if (convertView == null) 
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_textview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.type)).setText(line.ctype_name);
        ((TextView) convertView.findViewById(R.id.subtype)).setText(line.cstype_name);
        ((TextView) convertView.findViewById(R.id.description)).setText(line.cs_desc);
        ((Button) convertView.findViewById(R.id.delete)).setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                // remove() also notifies the attached list view by default, so the row disappears
                // at once.
                remove(line);
            }
        });
        return convertView;
    }
}
