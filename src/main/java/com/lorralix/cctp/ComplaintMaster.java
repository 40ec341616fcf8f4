/*
 * Record of a complaint type and sub-type with ids, names and a description; it serves both as a
 * master row and as a cart entry.
 */
package com.lorralix.cctp;

public class ComplaintMaster 
{
	public String ctype_id;
	public String ctype_name;
	public String cstype_id;
	public String cstype_name;
	public String cs_desc;

	
	public ComplaintMaster(String ctypeid, String ctypename,String cstypeid,String cstypename, String csdesc)
	{
		this.ctype_id=ctypeid;
		this.ctype_name=ctypename;
		this.cstype_id=cstypeid;
		this.cstype_name=cstypename;
		this.cs_desc=csdesc;
		
	}
}
