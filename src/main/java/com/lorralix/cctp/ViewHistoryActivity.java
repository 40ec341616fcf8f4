/*
 * Lets the user pick one of their complaint numbers and view its header and detail lines. The
 * spinner is filled from BeanClass.complnt_no_list with a hint at position 0. The selected text
 * goes into BeanClass.s_complnt_no. Search starts getDetails, which sends a GET_COMPLNT_DETAILS
 * request through the static CommunicatorClass fields and, on success, parses the reply. It then
 * shows the complaint number, status and feedback, and rebuilds the row list behind
 * view_history_adapter.
 */
package com.lorralix.cctp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ViewHistoryActivity extends Activity {

	/**
	 * Holds the hint followed by the user's complaint numbers.
	 */
	Spinner complntnospinner;
	ArrayList<String> complntnolist;
	ArrayAdapter<String> complntno_adapter;
	Button searchbtn;
	TextView ecno,estatus,efeedback;
	/**
	 * ListView bound to view_history_adapter, which reads complaintdetailslist directly, so that
	 * list must be changed in place.
	 */
	public static ListView l;
	ArrayList<ViewHistoryMaster> complaintdetailslist;
	ViewHistoryAdapter view_history_adapter;
	ArrayList<String> dtllist;
	/**
	 * Result of send1, set on the background thread and read in onPostExecute.
	 */
	Boolean flag;

	
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) 
	{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_view_history);
	
	
	complntnospinner=(Spinner)findViewById(R.id.complntnospinner);

	//adding values to spinner
	complntnolist=new ArrayList<String>();
	// Copies len_complnt_no entries, so complnt_no_list must hold at least that many items.
	for(int i=0;i<BeanClass.len_complnt_no;i++)
		{
			complntnolist.add(BeanClass.complnt_no_list.get(i).complnt_no);
		}
	
	complntno_adapter = new ArrayAdapter<String>(this,   android.R.layout.simple_spinner_item, complntnolist);
	// Puts the hint at index 0, which shifts the real numbers to positions 1 to n.
	complntno_adapter.insert("Select complaint no", 0);
	complntnospinner.setAdapter(complntno_adapter);
	searchbtn=(Button)findViewById(R.id.searchbtn);
	ecno=(TextView)findViewById(R.id.ecno);
	estatus=(TextView)findViewById(R.id.estatus);
	efeedback=(TextView)findViewById(R.id.efeedback);
	l=(ListView)findViewById(R.id.list1);
	complaintdetailslist=new ArrayList<ViewHistoryMaster>();
	view_history_adapter=new ViewHistoryAdapter(getBaseContext(), complaintdetailslist);
	l.setAdapter(view_history_adapter);
	dtllist=new ArrayList<String>();
	
	
	complntnospinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
	{
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
	{
		// Stores the shown text, including the hint text when position 0 is chosen; the search
		// button blocks that case.
		BeanClass.s_complnt_no=parent.getItemAtPosition(position).toString();	
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{		
	}
	});		
	
	
	//search button click event
	searchbtn.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) 
		{
			// ArrayAdapter uses positions as item ids, so id 0 is the hint and means nothing has
			// been chosen.
			if(complntnospinner.getSelectedItemId()!=0)
			{
				if(ConnectionChecker.isNetworkAvailable(ViewHistoryActivity.this))
				{
				Progress.doprogress(ViewHistoryActivity.this);
				new getDetails().execute();
				}
				
			}
			else
			{
				// Cancelable prompt; OK only closes it, so the user can choose and search again.
				AlertDialog.Builder builder1 = new AlertDialog.Builder(ViewHistoryActivity.this);
				builder1.setMessage("Please select complaint no.");
				builder1.setCancelable(true);

				builder1.setPositiveButton("OK",new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alert112 = builder1.create();
				alert112.show();
			}
			
			
		}
	});
	
	}
	
@SuppressLint("NewApi")
@Override
public boolean onCreateOptionsMenu(Menu menu) 
{

// This first "Home" item returns to MasterActivity without logging out.
MenuItem item = menu.add("Home");
item.setIcon(R.drawable.icon);
item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() 
{

@Override
public boolean onMenuItemClick(MenuItem item) 
{
Intent i=new Intent(ViewHistoryActivity.this,MasterActivity.class);
startActivity(i);
return false;
}
});
		
// This second item has the same title but the logout icon; it clears the session and opens
// LoginActivity.
MenuItem item1 = menu.add("Home");
item1.setIcon(R.drawable.logout);
item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
item1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() 
{

@Override
public boolean onMenuItemClick(MenuItem item) 
{
	Logout.log_out();
	Intent i=new Intent(ViewHistoryActivity.this,LoginActivity.class);
	startActivity(i);
return false;
}
});


return true;
}



//for disabling back button
@Override
public void onBackPressed() 
{

}


public class getDetails extends AsyncTask<String, Void, String>
{
	    
	@Override
	protected String doInBackground(String... arg0) 
	{
		// Clears the shared reply before building the request, as the other screens' tasks do.
		CommunicatorClass.recieve1="";
		CommunicatorClass.request1="GET_COMPLNT_DETAILS";
		
		try 
		{
		CommunicatorClass.data1 = URLEncoder.encode("req", "UTF-8") + "=" + URLEncoder.encode(CommunicatorClass.request1, "UTF-8");
		
		// Adds the chosen number, so choosing "C 12" gives
		// "req=GET_COMPLNT_DETAILS&complant_no=C+12".
		CommunicatorClass.data1+= "&" + URLEncoder.encode("complant_no" , "UTF-8") + "=" + URLEncoder.encode(BeanClass.s_complnt_no, "UTF-8");
		
		}
		catch (UnsupportedEncodingException e1) 
		{
			e1.printStackTrace();
		}
		
		// sending data to server
		flag = CommunicatorClass.send1();
		return null;
	}

		@Override
		protected void onPostExecute(String result) 
		{
	//disabling of progressbar
	Progress.dismissProgress();
	
		// Only a successful send leads to parsing and updating the screen.
		if(flag==true)
		{
			// Fills the BeanClass header fields and complnt_list that are read below.
			DomParser.hdr_details_parsing(CommunicatorClass.recieve1);
			ecno.setText(BeanClass.complnt_no);
			estatus.setText(BeanClass.complnt_status);
			efeedback.setText(BeanClass.feedback);
			// Drops rows from an earlier search so repeated searches do not pile up.
			if(!complaintdetailslist.isEmpty())
			complaintdetailslist.clear();
			// Copies l_dtl_list entries, so complnt_list must hold at least that many.
			for(int i=0;i<BeanClass.l_dtl_list;i++)
					{
					complaintdetailslist.add(new ViewHistoryMaster(BeanClass.complnt_list.get(i).c_type,BeanClass.complnt_list.get(i).c_subtype,BeanClass.complnt_list.get(i).c_desc,BeanClass.complnt_list.get(i).c_comments,BeanClass.complnt_list.get(i).c_status));
					// Tells the ListView the backing list changed after each added row.
					view_history_adapter.notifyDataSetChanged();
					}
		}
		else
		{
			// Shown when send1 fails; the labels and rows from any earlier search stay unchanged.
			AlertDialog.Builder builder1 = new AlertDialog.Builder(ViewHistoryActivity.this);
			builder1.setMessage("Server connection error. Check connection and try again.");
			builder1.setCancelable(true);

			builder1.setPositiveButton("OK",new DialogInterface.OnClickListener() 
			{
			public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
			}
			});

			AlertDialog alert112 = builder1.create();
			alert112.show();
		}
			}
		}
}
