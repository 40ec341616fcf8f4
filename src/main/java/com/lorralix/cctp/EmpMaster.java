package com.lorralix.cctp;

/**
 * Used for the lists of employee ids, colonies and house types; which fields are filled depends
 * on the list.
 */
public class EmpMaster 
{
	public String emp_id;
	public String col_id;
	public String col_name;
	public String h_type_id;
	public String h_type_name;

	/**
	 * Fields that a list does not use are passed as "". For example, a colony entry is ("",
	 * col_id, col_name, "", "").
	 */
	public EmpMaster(String empid, String colid, String colname, String htypeid, String htypename)
	{
		this.emp_id=empid;
		this.col_id=colid;
		this.col_name=colname;
		this.h_type_id=htypeid;
		this.h_type_name=htypename;
	}
}
