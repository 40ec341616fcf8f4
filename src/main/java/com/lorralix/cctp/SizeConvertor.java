/*
 * Rescales views placed in an AbsoluteLayout to the device screen and sizes a ListView to fit all
 * of its rows. The scaling divides layout pixels by the density factor (dpi over 160), rounds the
 * result, and multiplies it by 1.333 and by the ratio of the screen size to a reference of 800 by
 * 1280 pixels.
 */
package com.lorralix.cctp;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SizeConvertor
{
	
/**
 * Rescales width, height and position; the view must already carry AbsoluteLayout.LayoutParams, or
 * the casts below throw ClassCastException.
 */
public static void convertor(View b,DisplayMetrics displayMetrics  )
	
	{
		        
	   
		// Example: width 300 at xdpi 320 gives 300/2 = 150, rounded 150; times 1.333 is 199.95,
		// and times 1600/800 is 399.9, truncated to 399.
		int bwidth =(int)(Math.round(b.getLayoutParams().width/(displayMetrics.xdpi/DisplayMetrics.DENSITY_DEFAULT))*1.333*(displayMetrics.widthPixels/800.0)) ;
		int bheight=(int)(Math.round(b.getLayoutParams().height/(displayMetrics.ydpi/DisplayMetrics.DENSITY_DEFAULT))*1.333*(displayMetrics.heightPixels/(1280.0)));
		int x=((AbsoluteLayout.LayoutParams) b.getLayoutParams()).x;
		int y=((AbsoluteLayout.LayoutParams) b.getLayoutParams()).y;
		int xx=(int)(Math.round(x/(displayMetrics.xdpi/DisplayMetrics.DENSITY_DEFAULT))*1.333*(displayMetrics.widthPixels/800.0)) ;
		int yy=(int)(Math.round(y/(displayMetrics.ydpi/DisplayMetrics.DENSITY_DEFAULT))*1.333*(displayMetrics.heightPixels/(1280.0)));
		AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams(
				bwidth,bheight, xx, yy);
		
		b.setLayoutParams(params2);
	
		
	}



/**
 * Like convertor, but keeps the original width and height and rescales only the x and y offsets.
 */
public static void convertMargin(View b,DisplayMetrics displayMetrics  )
{
	
	int bwidth=b.getLayoutParams().width;
	int bheight=b.getLayoutParams().height;
	int x=((AbsoluteLayout.LayoutParams) b.getLayoutParams()).x;
	int y=((AbsoluteLayout.LayoutParams) b.getLayoutParams()).y;
	// The x offset uses xdpi and screen width, and y uses ydpi and screen height, as in convertor.
	int xx=(int)(Math.round(x/(displayMetrics.xdpi/DisplayMetrics.DENSITY_DEFAULT))*1.333*(displayMetrics.widthPixels/800.0)) ;
	int yy=(int)(Math.round(y/(displayMetrics.ydpi/DisplayMetrics.DENSITY_DEFAULT))*1.333*(displayMetrics.heightPixels/(1280.0)));
	AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams(
			bwidth,bheight, xx, yy);
	
	b.setLayoutParams(params2);

	
}





/**set the height of a listview dynamically according to its contents**/
public static void setListViewHeightBasedOnChildren( ListView listView )   
{  
    ListAdapter listAdapter = listView.getAdapter();   
    // Without an adapter there are no rows to measure, so the height is left unchanged.
    if( listAdapter == null )    
    {  
        return;  
    }  
  
    int totalItemsHeight = 0;  
    final int numberOfItems = listAdapter.getCount();  
  
    for( int itemPos = 0; itemPos < numberOfItems; itemPos++ )  
    {  
      // Passing null as the recycled view makes the adapter build a fresh row, which is measured
      // and then dropped.
      View item = listAdapter.getView( itemPos, null, listView );  
      // MeasureSpec value 0 is UNSPECIFIED, so each row reports its natural height.
      item.measure( 0, 0 );      
      totalItemsHeight += item.getMeasuredHeight();  
    }  
  
    // Dividers sit only between rows: 3 rows of 50 px with a 2 px divider give 150 + 2*2 = 154.
    final int totalDividersHeight = listView.getDividerHeight() * ( numberOfItems - 1 );  
  
    final ViewGroup.LayoutParams params = listView.getLayoutParams();  
    params.height = totalItemsHeight + totalDividersHeight;  
    listView.setLayoutParams( params );  
    // Asks for a new layout pass so the new height takes effect.
    listView.requestLayout();  
}

}
