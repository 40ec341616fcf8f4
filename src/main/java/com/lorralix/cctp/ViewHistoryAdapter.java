package com.lorralix.cctp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Binds each ViewHistoryMaster to one row built from complnt_details_textview.
 */
public class ViewHistoryAdapter extends ArrayAdapter<ViewHistoryMaster> 
{
	private ArrayList<ViewHistoryMaster> list;
	
	
	public ViewHistoryAdapter(Context context, ArrayList<ViewHistoryMaster> re) 
	{
		// Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter's
		// default row view is never used.
		super(context, 0, re);
		// The base adapter is backed by this same list, so getItem sees the caller's later
		// changes.
		list=re;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        // Get the data item for this position
    	ViewHistoryMaster re = getItem(position);    
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) 
        {
            // Passing parent gives correct layout params; attachToRoot is false because the
            // ListView adds the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.complnt_details_textview, parent, false);
        }
        // Lookup view for data population
        TextView type = (TextView) convertView.findViewById(R.id.type);
        TextView subtype = (TextView) convertView.findViewById(R.id.subtype);
        TextView comments = (TextView) convertView.findViewById(R.id.comments);
        TextView status = (TextView) convertView.findViewById(R.id.status);
        // All five ids must exist in the row layout, or the setText calls below throw.
        TextView description = (TextView) convertView.findViewById(R.id.description);
        
        // Populate the data into the template view using the data object
        type.setText(re.ctype_name);
        subtype.setText(re.cstype_name);
        description.setText(re.cs_desc);
        comments.setText(re.c_comments);
        status.setText(re.c_status);
        
        // Return the completed view to render on screen
        return convertView;
    }
}
