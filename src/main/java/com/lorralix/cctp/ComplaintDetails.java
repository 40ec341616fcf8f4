/*
 * Static holders that keep the complaint form's positions and description between screens.
 */
package com.lorralix.cctp;

public class ComplaintDetails 
{
	
	public static int type_c;
	public static int stype_c;
	
	public static ComplaintMaster pos;
	public static String desc_c;

}
