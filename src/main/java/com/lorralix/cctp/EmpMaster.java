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

	public EmpMaster(String empid, String colid, String colname, String htypeid, String htypename)
	{
		EmpMaster.this.emp_id=empid;
		EmpMaster.this.col_id=colid;
		EmpMaster.this.col_name=colname;
		EmpMaster.this.h_type_id=htypeid;
		EmpMaster.this.h_type_name=htypename;
	}
}
