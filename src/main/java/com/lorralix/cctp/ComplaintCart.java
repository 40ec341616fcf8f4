/*
 * Plain record of one complaint entry: type and sub-type ids and names plus a description, all set
 * once by the constructor.
 */
package com.lorralix.cctp;

public class ComplaintCart 
{
	public String ctype_id;
	public String ctype_name;
	public String cstype_id;
	public String cstype_name;
	public String cs_desc;
		
	public ComplaintCart(String ctypeid, String ctypename,String cstypeid,String cstypename, String csdesc)
	{
		this.ctype_id=ctypeid;
		this.ctype_name=ctypename;
		this.cstype_id=cstypeid;
		this.cstype_name=cstypename;
		this.cs_desc=csdesc;
		
	}
}
