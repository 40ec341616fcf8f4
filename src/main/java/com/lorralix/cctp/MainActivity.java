/*
 * Shows the splash layout with its logo and progress bar sized for the screen's display metrics,
 * then after SPLASH_MILLIS milliseconds opens LoginActivity and finishes itself.
 */
package com.lorralix.cctp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

/**
 * The splash screen: shows the logo and a progress bar, then opens LoginActivity.
 */
public class MainActivity extends Activity 
{
	/**
	 * Tests advance the main looper by this amount to reach the login screen.
	 */
	static final int SPLASH_MILLIS = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		SizeConvertor.convertor(findViewById(R.id.imageView1), displayMetrics);
		SizeConvertor.convertor(findViewById(R.id.progressBar1), displayMetrics);

		new Handler().postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				startActivity(new Intent(MainActivity.this, LoginActivity.class));
				// finish() takes the splash off the back stack, so Back from login does not return
				// here.
				finish();
			}
		}, SPLASH_MILLIS);
	}
}
