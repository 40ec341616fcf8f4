/*
 * Signs a user in. The button checks that user name and password are filled and that a network is
 * available, then the login AsyncTask posts them through CommunicatorClass.send. A reply equal to
 * "n" in any case shows an invalid-credentials dialog, any other successful reply opens
 * MasterActivity, and a failed send shows a connection error.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressLint("NewApi")
public class LoginActivity extends Activity {
     Button s;
     EditText u_name,password;
     /**
      * flag holds the result of send, set in the background and read in onPostExecute.
      */
     Boolean flag,flag1;
    
     
     
    
	/**
	 * Back opens MainActivity by starting it rather than finishing this activity.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(LoginActivity.this,
				MainActivity.class);
		startActivity(i);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		s = (Button) findViewById(R.id.button1);
		u_name = (EditText) findViewById(R.id.uname);
		password = (EditText) findViewById(R.id.pass);
		
		
		s.setOnClickListener(new OnClickListener() {
					
			public void onClick(View v) {
				if (u_name.getText().toString()
                        .equalsIgnoreCase("")) {
                u_name.setError("User name is required!");
				}
            else if (password.getText().toString()
            .equalsIgnoreCase("")) {
            password.setError("Password is required!");
			}
				else
{
						
						// Without a network, nothing happens and no message is shown.
						if(ConnectionChecker.isNetworkAvailable(LoginActivity.this))
						{
							Progress.doprogress(LoginActivity.this);
							new login().execute();
						}
									

}
		}
});

		
	}

	/**
	 * Adds no items; returning true still lets the menu be displayed.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		return true;
	}

	

	public class login extends AsyncTask<String, Void, String> {
		
      
		@Override
		protected String doInBackground(String... params) {
			// Uses the recieve, request and data fields with send, apart from the fields ending in
			// 1 that the employee screen's tasks use with send1.
			CommunicatorClass.recieve = "";
			CommunicatorClass.request = "GET_EMP_S";
			try {
				// The body is form-encoded as req=GET_EMP_S&USERNAME=..&PASSWORD=..; the EditText
				// values are read here, on the background thread.
				CommunicatorClass.data = URLEncoder.encode("req", "UTF-8")+ "="
						+ URLEncoder.encode(CommunicatorClass.request, "UTF-8");
				CommunicatorClass.data += "&"
						+ URLEncoder.encode("USERNAME", "UTF-8") + "="
						+ URLEncoder.encode(u_name.getText().toString(), "UTF-8");
				CommunicatorClass.data += "&"
						+ URLEncoder.encode("PASSWORD", "UTF-8") + "="
						+ URLEncoder.encode(password.getText().toString(), "UTF-8");				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			flag = CommunicatorClass.send();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			Progress.dismissProgress();
			AlertDialog.Builder builder1 ;
			builder1 = new AlertDialog.Builder(LoginActivity.this);
			if (flag) {			
				// Parsing runs on every successful reply, before the "n" check.
				DomParser.login_Parsing(CommunicatorClass.recieve);
				
				if(CommunicatorClass.recieve.equalsIgnoreCase("n"))
				{

					builder1.setMessage("You have entered invalid credentials \nor you are not authorised to access this application !");
					builder1.setCancelable(true);
					builder1.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});

					AlertDialog alert112 = builder1.create();
					alert112.show();
				}
				else
				{
					
                                   Intent i = new Intent(LoginActivity.this, MasterActivity.class);
                                    startActivity(i);
                                   
					
				}
			}
			else
			{
				builder1.setMessage("Server connection error. Check connection and try again.");
				builder1.setCancelable(true);
				builder1.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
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
