/*
 * Record of one past complaint: its number, type, sub-type, description, comments and status;
 * BeanClass keeps lists of these.
 */
package com.lorralix.cctp;

public class ComplaintHistory 
	{
	public String complnt_no;
	public String c_type;
	public String c_subtype;
	public String c_desc;
	public String c_comments;
	public String c_status;
	
	public ComplaintHistory(String complntno, String type, String subtype,String desc,String ccomments,String cstatus)
	{
		this.complnt_no=complntno;
		this.c_type=type;
		this.c_subtype=subtype;
		this.c_desc=desc;
		this.c_comments=ccomments;
		this.c_status=cstatus;
	
	}	
}
