/*
 * Runs the main menu screen: one button loads the employee's details and the other loads the
 * complaint history. Each click first checks the network, shows the shared progress dialog and
 * starts an AsyncTask. Each task fills the static CommunicatorClass fields in a fixed order: it
 * clears recieve1, sets request1, builds the data1 form body and then calls send1. It stores
 * send1's result in flag. On the UI thread, onPostExecute closes the dialog, then parses recieve1
 * and opens the next screen, or shows an error dialog.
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
import android.widget.Button;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressLint("NewApi")
public class MasterActivity extends Activity {
  
	Button newcomplaintbtn,historybtn;
	/**
	 * Result of the last send1 call, written by whichever task ran last on its background thread
	 * and read in that task's onPostExecute on the UI thread after doInBackground returns.
	 */
	Boolean flag;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_master);
	newcomplaintbtn=(Button)findViewById(R.id.newcomplaintbtn);
	historybtn=(Button)findViewById(R.id.historybtn);
	
	
	//New complaint button click event
	newcomplaintbtn.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View arg0) 
		{
			// When no network is reported, this handler does nothing more: it shows no dialog and
			// starts no task.
			if(ConnectionChecker.isNetworkAvailable(MasterActivity.this))
			{
			// Must be shown before the task starts, because onPostExecute calls
			// Progress.dismissProgress on every outcome.
			Progress.doprogress(MasterActivity.this);
				// calling an AsyncTask
				 new getEmpDetails().execute();
			}
			
		}
	});

	
	//History Button click event
	historybtn.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			if(ConnectionChecker.isNetworkAvailable(MasterActivity.this))
			{
			Progress.doprogress(MasterActivity.this);
			//calling of AsyncTask
			new getComplaintNo().execute();
			}
			
		}
	});
	
	}
		
@Override
public boolean onCreateOptionsMenu(Menu menu) 
{

// Titled "Home" but shows the logout icon; tapping it clears the session through Logout and
// returns to LoginActivity.
MenuItem item1 = menu.add("Home");
item1.setIcon(R.drawable.logout);
item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
item1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() 
{

@Override
public boolean onMenuItemClick(MenuItem item) 
{
	Logout.log_out();
	Intent i=new Intent(MasterActivity.this,LoginActivity.class);
	startActivity(i);
return false;
}
});


// Returning true lets the menu with this item be displayed.
return true;
}



//for disabling back button
@Override
public void onBackPressed() 
{

}


//employee details
public class getEmpDetails extends AsyncTask<String, Void, String>
{
	   
	protected void onPreExecute()
	{
		
	}

	@Override
	protected String doInBackground(String... arg0) 
	{
		// Resets the shared response buffer before each request, because onPostExecute parses
		// whatever recieve1 holds afterwards.
		CommunicatorClass.recieve1="";
		CommunicatorClass.request1="EMP_DETAILS";
		try 
		{
		// Builds a form-encoded body, for example "req=EMP_DETAILS"; UTF-8 is always available on
		// the Java platform, so the catch below is not expected to run.
		CommunicatorClass.data1 = URLEncoder.encode("req", "UTF-8") + "=" + URLEncoder.encode(CommunicatorClass.request1, "UTF-8");
		
		}
		catch (UnsupportedEncodingException e1) 
		{
			e1.printStackTrace();
		}
		
		// sending data to server
		flag = CommunicatorClass.send1();
		// The task result is unused; success is passed through the flag field instead.
		return null;
	}

		@Override
		protected void onPostExecute(String result) 
		{
			// Dismissed before branching so the spinner closes on success and on failure alike.
			Progress.dismissProgress();
			//data parsing
  		if(flag==true)
		{
			DomParser.emp_Parsing(CommunicatorClass.recieve1);
			Intent i=new Intent(MasterActivity.this,EmployeeDetailsActivity.class);
			startActivity(i);
		}
		else
		{
			// Cancelable error dialog whose OK button only closes it, so the user can tap the
			// button again to retry.
			AlertDialog.Builder builder1 = new AlertDialog.Builder(MasterActivity.this);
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

	
	
//get complaint no AsyncTask
public class getComplaintNo extends AsyncTask<String, Void, String>
{
	    
	@Override
	protected String doInBackground(String... arg0) 
	{
		// Same request sequence as getEmpDetails, but this body also carries the logged-in user
		// name.
		CommunicatorClass.recieve1="";
		CommunicatorClass.request1="GET_COMPLAINT_NO";
		try 
		{
		CommunicatorClass.data1 = URLEncoder.encode("req", "UTF-8") + "=" + URLEncoder.encode(CommunicatorClass.request1, "UTF-8");
		
		// Appends the second field, so for a user name "a b" the body becomes
		// "req=GET_COMPLAINT_NO&created_by=a+b", since URLEncoder turns spaces into '+'.
		CommunicatorClass.data1+= "&" + URLEncoder.encode("created_by" , "UTF-8") + "=" + URLEncoder.encode(BeanClass.s_username, "UTF-8");
		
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
			// disabling of progress bar
			Progress.dismissProgress();
		//data parsing
  		if(flag==true)
		{
					
		// Parsing runs on every successful reply, before the "n" check below.
		DomParser.complnt_no_Parsing(CommunicatorClass.recieve1);
		// A reply of exactly "n" means the user has no complaints, so the history screen is not
		// opened.
		if(!CommunicatorClass.recieve1.equals("n"))	
		{
			Intent i=new Intent(MasterActivity.this,ViewHistoryActivity.class);
			startActivity(i);
		}
		else
		{
			AlertDialog.Builder builder1 = new AlertDialog.Builder(MasterActivity.this);
			builder1.setMessage("No data found ! Please raise the complaint first");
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
		else
		{
			// Reached when send1 reported failure; no parsing is attempted.
			AlertDialog.Builder builder1 = new AlertDialog.Builder(MasterActivity.this);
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
