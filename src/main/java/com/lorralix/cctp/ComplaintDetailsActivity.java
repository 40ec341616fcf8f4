/*
 * Shows ComplaintDetailsFragment as the whole screen and ignores the back key. It also adds two
 * always-visible action items: one opens MasterActivity, and the other calls Logout.log_out() and
 * then opens LoginActivity.
 */
package com.lorralix.cctp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

@SuppressLint("NewApi")
public class ComplaintDetailsActivity extends FragmentActivity 
{
	@Override
	public void onBackPressed() 
	{
	    // User cannot go back from here
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		ComplaintDetailsFragment commentFragment= new ComplaintDetailsFragment();
	    // Putting the fragment in android.R.id.content lets it fill the content area without a
	    // layout of this activity's own.
	    getSupportFragmentManager().beginTransaction().replace(android.R.id.content, commentFragment).commit();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		final MenuItem menuItem = menu.add("Title");
		menuItem.setIcon(R.drawable.icon);  
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		 menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() 
		 {

		 @Override
		 public boolean onMenuItemClick(MenuItem item) 
		 {
			 Intent in2=new Intent(ComplaintDetailsActivity.this,MasterActivity.class);
			 startActivity(in2);
		     // Returning false does not consume the click, so it still goes on to the activity's
		     // normal menu handling.
		     return false;
		 }
		 });
		
		// The item titled "Home" is the one with the logout icon, and it ends the session; the
		// item titled "Title" is the one that goes to MasterActivity.
		final MenuItem menuItem1 = menu.add("Home");
		menuItem1.setIcon(R.drawable.logout);  
		menuItem1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		 
		 menuItem1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() 
		 {

		 @Override
		 public boolean onMenuItemClick(MenuItem item) 
		 {
			Logout.log_out();
			Intent in=new Intent(ComplaintDetailsActivity.this,LoginActivity.class);
			startActivity(in);
		 	return false;
		 }
		 });
		return true;
	}
}
