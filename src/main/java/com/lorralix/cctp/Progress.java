/*
 * Shows an indeterminate spinner in a dialog through doprogress and closes it through
 * dismissProgress; both share the static alert11, so each dismiss must follow a show.
 */
package com.lorralix.cctp;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class Progress 
{
	
public static AlertDialog.Builder builder1;
public static ProgressBar b ;
public static AlertDialog alert11=null;
	
public static void doprogress(Context c)
{
	
	b = new ProgressBar(c);
	builder1 = new AlertDialog.Builder(c);
	builder1.setView(b);
	alert11 = builder1.create();
	alert11.show();

}
public static void dismissProgress(){
	alert11.dismiss();
}
}
