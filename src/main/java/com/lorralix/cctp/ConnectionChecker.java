/*
 * Reports whether the device currently has an active network that is connected, asking the system
 * connectivity service; no active network counts as unavailable.
 */
package com.lorralix.cctp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChecker
{
	public static boolean isNetworkAvailable(Context c)
	{
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
