/*
 * Keeps the app's shared state in static fields that any class reaches without an instance:
 * session strings, the open complaint's fields, the employee and address values sent with a new
 * complaint, and lists of master, cart and history records. Several lists have their own int
 * counter, and callers loop up to that counter instead of the list's size. logout returns every
 * field to an empty string, zero or an empty list.
 */
package com.lorralix.cctp;

import java.util.ArrayList;

public class BeanClass 
{	
	public static String s_username;
	public static String s_emp_name;
	public static String s_ou_name;
	public static String s_email_id;	
	public static String l_password;
	public static String placeholder;
	
	public static String s_complnt_no;
	public static String complnt_no;
	public static String complnt_status;
	public static String feedback;
	
	public static ArrayList<EmpMaster> emp_list= new ArrayList<EmpMaster>();
	public static ArrayList<EmpMaster> col_list= new ArrayList<EmpMaster>();
	public static ArrayList<ComplaintMaster> ctype_list= new ArrayList<ComplaintMaster>();
	public static ArrayList<ComplaintMaster> cstype_list= new ArrayList<ComplaintMaster>();
	public static ArrayList<ComplaintCart> ctype_list1= new ArrayList<ComplaintCart>();
	public static ArrayList<ComplaintCart> cstype_list1= new ArrayList<ComplaintCart>();
	
	public static ArrayList<EmpMaster> type_list= new ArrayList<EmpMaster>();
	public static ArrayList<ComplaintHistory> complnt_list= new ArrayList<ComplaintHistory>();
	public static ArrayList<ComplaintHistory> complnt_no_list= new ArrayList<ComplaintHistory>();
	
	/**
	 * Counters paired with the lists above. ComplaintDetailsFragment loops up to len_c_type_list
	 * over ctype_list and up to len_cs_type_list over cstype_list, so each count must not exceed
	 * its list's size or get() throws IndexOutOfBoundsException.
	 */
	public static int l_dtl_list;
	public static int len_col_list;
	public static int len_emp_no_list;
	
	public static int len_h_type_list;
	public static int len_cs_type_list;
	public static int len_c_type_list;		
		
	public static int len_complnt_no;
	
	public static int len_cart;

	public static String c_username;
	public static String c_emp_name;
	public static String c_email_id;
	
	/**
	 * SaveDetails passes each of these to URLEncoder.encode, which throws NullPointerException on
	 * null, so each must hold at least an empty string before a complaint is submitted.
	 */
	public static String emp_id;
	public static String emp_name;
	public static String emp_email;
	public static String colony;
	public static String house_type;
	public static String house_no;
	public static String mobile_no;
	public static String office_landine;
	public static String visit_time;
	
		
	/**
	 * Strings are set to empty rather than null, so the URL-encoding in SaveDetails still works
	 * after a logout. The lists are cleared in place, so code that already holds one of them sees
	 * it empty.
	 */
	public static void logout(){
		BeanClass.s_username="";
		BeanClass.s_emp_name="";
		BeanClass.s_ou_name="";
		BeanClass.s_email_id="";
		BeanClass.l_password="";
		BeanClass.placeholder="";
		BeanClass.s_complnt_no="";
		BeanClass.complnt_no="";
		BeanClass.complnt_status="";
		BeanClass.feedback="";
		
		BeanClass.l_dtl_list=0;
		BeanClass.len_col_list=0;
		BeanClass.len_emp_no_list=0;
		BeanClass.len_h_type_list=0;
		BeanClass.len_cs_type_list=0;
		BeanClass.len_c_type_list=0;	 
		BeanClass.len_complnt_no=0;
		BeanClass.len_cart=0;
		BeanClass.c_username="";
		BeanClass.c_emp_name="";
		BeanClass.c_email_id="";
		BeanClass.emp_id="";
		BeanClass.emp_name="";
		BeanClass.emp_email="";
		BeanClass.colony="";
		BeanClass.house_type="";
		BeanClass.house_no="";
		BeanClass.mobile_no="";
		BeanClass.office_landine="";
		BeanClass.visit_time="";
		
		BeanClass.emp_list.clear();
		BeanClass.col_list.clear();
		BeanClass.ctype_list.clear();
		BeanClass.cstype_list.clear();
		BeanClass.ctype_list1.clear();
		BeanClass.cstype_list1.clear();
		
		BeanClass.type_list.clear();
		BeanClass.complnt_list.clear();
		BeanClass.complnt_no_list.clear();
		
		
	}
	
}
