/*
 * Holds one complaint detail row, meaning type, subtype, description, comments and status, which
 * ViewHistoryAdapter displays.
 */
package com.lorralix.cctp;

public class ViewHistoryMaster
{
public String ctype_name;
public String cstype_name;	
public String cs_desc;
public String c_comments;
public String c_status;

public ViewHistoryMaster(String ctypename,String cstypename,String csdesc,String ccomments,String cstatus) 
{
ctype_name=ctypename;
cstype_name=cstypename;
cs_desc=csdesc;
c_comments=ccomments;
c_status=cstatus;
}
}
