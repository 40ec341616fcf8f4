/*
 * Collects complaints (type, sub-type, description) into an on-screen list and submits them with
 * the employee details held in BeanClass. Picking a type starts SubTypeDetails, which fetches that
 * type's sub-types and rebuilds the sub-type spinner. Add validates the inputs and appends a
 * ComplaintMaster to complaintlist. Submit runs SaveDetails, which wraps the list in XML and posts
 * it. Both tasks use CommunicatorClass's static data1 and recieve1, and both pass the send result
 * to onPostExecute through flag. Spinner positions and the description go into ComplaintDetails
 * statics so a rebuilt view can restore them.
 */
package com.lorralix.cctp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ComplaintDetailsFragment extends Fragment
{
	/**
	 * The complaints added so far. This list backs custom_adapter, and save_complaint checks its
	 * size. It belongs to this fragment instance only; ComplaintDetails keeps just the positions
	 * and the description.
	 */
	ArrayList<ComplaintMaster> complaintlist;	
	/**
	 * typeidlist and typenamelist stay index-aligned with the type spinner. Index 0 holds an empty
	 * id and the "Select Type" row, and index i holds ctype_list entry i-1; the sub-type lists
	 * follow the same layout.
	 */
	ArrayList<String> typeidlist;
	ArrayList<String> typenamelist;	
	ArrayList<String> subtypeidlist;
	ArrayList<String> subtypenamelist;
	ArrayList<String> placeholderlist;
	
	ArrayAdapter<String> type_adapter;
	ArrayAdapter<String> subtype_adapter;
	CustomAdapter custom_adapter;
	
	public static ListView l;
	LayoutInflater layoutInflater;
	String ctypeid,cstypeid;
	Spinner etypespinner,esubtypespinner;
	EditText edesc;
	Boolean flag;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
	}
	
	@Override	
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,final Bundle savedInstanceState)
	{
	    final View rootView = inflater.inflate(R.layout.activity_complaint_details, container, false);
	  	 
	    layoutInflater=inflater;
	    
	  	complaintlist=new ArrayList<ComplaintMaster>();
	  	typeidlist=new ArrayList<String>();
	  	typenamelist=new ArrayList<String>();
	  	subtypeidlist=new ArrayList<String>();
	  	subtypenamelist=new ArrayList<String>();
	  	placeholderlist=new ArrayList<String>();
	  	
	  	etypespinner=(Spinner)rootView.findViewById(R.id.etypespinner);
	  	l =(ListView)rootView.findViewById(R.id.list);
	    esubtypespinner=(Spinner)rootView.findViewById(R.id.esubtypespinner);
	    edesc=(EditText)rootView.findViewById(R.id.edesc);
	    
	    // The empty id at index 0 matches the "Select Type" row inserted below, so choosing the
	    // placeholder maps to "" and starts no request.
	    typeidlist.add(0, "");	  	
	    
	  	for(int i=0;i<BeanClass.len_c_type_list;i++)
	  	{
	  		typeidlist.add(BeanClass.ctype_list.get(i).ctype_id);	
	  		typenamelist.add(BeanClass.ctype_list.get(i).ctype_name);
	  	}
	  	
	  	custom_adapter= new CustomAdapter(inflater.getContext(),complaintlist);
	  	l.setAdapter(custom_adapter);
	  		  	
	  	// ArrayAdapter keeps the given list as its backing store, so insert also puts "Select
	  	// Type" at index 0 of typenamelist. With three types the spinner has four rows, and row 2
	  	// maps to typeidlist index 2 and ctype_list index 1.
	  	type_adapter= new ArrayAdapter<String>(inflater.getContext(),android.R.layout.simple_spinner_item, typenamelist);	 
	    type_adapter.insert("Select Type", 0);		
	    etypespinner.setAdapter(type_adapter);	    

	    // Restoring a saved position also fires the listener below, which loads that type's
	    // sub-types again.
	    if(ComplaintDetails.type_c!=0)
	    	etypespinner.setSelection(ComplaintDetails.type_c);
	    
	    if(ComplaintDetails.desc_c!=null)
	    	edesc.setText(ComplaintDetails.desc_c);

	    etypespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
	    {
	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	        {
	           ctypeid=typeidlist.get(position);
	           ComplaintDetails.type_c=position;
	           // Without a network connection nothing is requested, and the sub-type spinner keeps
	           // its current rows.
	           if(!ctypeid.equals(""))
	           {
	        	   if(ConnectionChecker.isNetworkAvailable(parent.getContext()))	
	    		   {
	        		  Progress.doprogress(parent.getContext());
		    		  new SubTypeDetails(parent.getContext(),rootView).execute();	
	    		   }
	           }
	        }
	        @Override
	        public void onNothingSelected(AdapterView<?> arg0) 
	        {
	        }
	    });
	  	
		Button addbtn=(Button)rootView.findViewById(R.id.addb);		
		addbtn.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{				
				// The checks run in order and stop at the first failure. Each message is written
				// into the spinner's selected row view, because a Spinner itself offers no
				// setError.
				if (etypespinner.getSelectedItemPosition() == 0) 	
				 { 
					TextView errorText = (TextView)etypespinner.getSelectedView();
					errorText.setError("");
					errorText.setTextColor(Color.RED);
					errorText.setText("Type is required");
				 }
				
				// -1 means no subtypes were loaded; then there is no row of its own, and the type row
				// shows the message.
				else if (esubtypespinner.getSelectedItemPosition() <= 0) 	
				 { 
					TextView errorText = (TextView)(esubtypespinner.getSelectedView()!=null ? esubtypespinner.getSelectedView() : etypespinner.getSelectedView());
					errorText.setError("");
					errorText.setTextColor(Color.RED);
					errorText.setText("Sub type is required");
				 }
				
				else if(edesc.getText().toString().equalsIgnoreCase(""))					
				{					
					edesc.setError("Description is required!");					
				}
				
				else
				{
					// Spinner positions are one ahead of the master lists because of the
					// placeholder row, hence the -1: type row 2 reads ctype_list.get(1). The
					// sub-type index relies on cstype_list still holding the list loaded for the
					// current type.
					complaintlist.add(new ComplaintMaster(BeanClass.ctype_list.get(etypespinner.getSelectedItemPosition()-1).ctype_id,
							BeanClass.ctype_list.get(etypespinner.getSelectedItemPosition()-1).ctype_name,
							BeanClass.cstype_list.get(esubtypespinner.getSelectedItemPosition()-1).cstype_id,
							BeanClass.cstype_list.get(esubtypespinner.getSelectedItemPosition()-1).cstype_name,	
							edesc.getText().toString()));
					
					  		
			  		custom_adapter.notifyDataSetChanged();			  		
			  		// Resetting the type spinner to the placeholder fires the listener with an
			  		// empty id, so no sub-type request is made and the old sub-type rows stay.
			  		etypespinner.setSelection(0);
					esubtypespinner.setSelection(0);
					edesc.setText("");
				}		
				
							
			}
		});
		
		Button prevbtn=(Button)rootView.findViewById(R.id.Previousbtn);
		prevbtn.setOnClickListener(new View.OnClickListener()	
		{
			@Override	
			public void onClick(View arg0) 
			{
				Intent i4=new Intent(getActivity(),EmployeeDetailsActivity.class);
				// With these flags, an EmployeeDetailsActivity already in the task is brought
				// forward and the activities above it are finished, instead of a new copy being
				// stacked.
				i4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i4);		
				
				ComplaintDetails.desc_c=edesc.getText().toString();
			}
		});
		
		Button submitbtn=(Button)rootView.findViewById(R.id.submit);
		submitbtn.setOnClickListener(new View.OnClickListener()	
		{
			@Override	
			public void onClick(View arg0) 
			{
				save_complaint(inflater.getContext(),rootView);	
			}
		});
	  
		return rootView;
	}
	
	
	public void save_complaint(Context c, View rootView)
	{
		// An empty cart shows a dialog and sends nothing. A non-empty cart is sent only when a
		// network is available, and nothing is shown when it is not.
		if(custom_adapter.getCount()==0)
		{
			AlertDialog.Builder builder1 = new AlertDialog.Builder(c);
			builder1.setMessage("Please add at least one complaint");
			builder1.setCancelable(true);
			builder1.setPositiveButton
			(
			    "OK",
			    new DialogInterface.OnClickListener() 
			    {
			    	public void onClick(DialogInterface dialog, int id) 
			    	{
			        dialog.cancel();			        
			    	}
				}
			);
			
			AlertDialog alert = builder1.create();
			alert.show();
		}
		
		else
		{
			if(ConnectionChecker.isNetworkAvailable(c))	
			{
				Progress.doprogress(c);
				new SaveDetails(c,rootView).execute();
			}
		}
		
	}
	
	// Escapes user text placed inside a single-quoted XML attribute
	private static String escapeXml(String value)
	{
		// Ampersand is replaced first so the entities added later are not escaped again: "a<b"
		// becomes "a&lt;b", whereas escaping & last would give "a&amp;lt;b".
		if(value==null)
			return null;
		return value.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("'","&apos;").replace("\"","&quot;");
	}
	
	/**
	 * Fetches the sub-types for ctypeid and rebuilds the sub-type spinner from
	 * BeanClass.cstype_list.
	 */
	public class SubTypeDetails extends AsyncTask<String,Void,String>	
	{	
		Context cc;
		View rootv;
		
		public SubTypeDetails(Context c, View rootView)
		{
			cc=c;
			rootv=rootView;
		}
		
		@Override
		protected String doInBackground(String... arg0) 
		{
			// Request and reply pass through CommunicatorClass statics: recieve1 is emptied first
			// so an old reply is not left behind, and data1 becomes the form body, e.g.
			// req=GET_SUB_TYPE&type_id=4.
			CommunicatorClass.recieve1="";
			CommunicatorClass.request1="GET_SUB_TYPE";
		
			try 
			{
				CommunicatorClass.data1 = URLEncoder.encode("req","UTF-8") + "=" + URLEncoder.encode(CommunicatorClass.request1,"UTF-8");
				CommunicatorClass.data1 += "&" + URLEncoder.encode("type_id","UTF-8") + "=" +URLEncoder.encode(ctypeid,"UTF-8");
			} catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}			
		
		flag=CommunicatorClass.send1();
		return null;
	}
		
	@Override
	protected void onPostExecute(String result) 
	{
		Progress.dismissProgress();
		
		// When send1 fails, only the progress dialog is dismissed and the sub-type spinner keeps
		// its previous rows.
		if(flag)
		{
			DomParser.c_subtype_Parsing(CommunicatorClass.recieve1);	
			
			if(ComplaintDetails.stype_c!=0)			
				esubtypespinner.setSelection(ComplaintDetails.stype_c);
			
			// Choosing another type replaces the earlier sub-types instead of appending to them.
			if(!subtypenamelist.isEmpty())
			{	
				subtypenamelist.clear();
				subtypeidlist.clear();
			}
		
			for(int i=0;i<BeanClass.len_cs_type_list;i++)
			{			
				subtypeidlist.add(i,BeanClass.cstype_list.get(i).cstype_id);
				subtypenamelist.add(i, BeanClass.cstype_list.get(i).cstype_name);
			}
			
			// Prepending the empty id shifts every id by one, which matches "Select Sub-type"
			// being inserted at index 0 of subtypenamelist through the adapter. With sub-types A
			// and B, the ids are "", A's id and B's id, so row 2 maps to B.
			subtypeidlist.add(0, "");
			subtype_adapter= new ArrayAdapter<String>(cc,android.R.layout.simple_spinner_item, subtypenamelist);	 			
			subtype_adapter.insert("Select Sub-type", 0);
			
			esubtypespinner.setAdapter(subtype_adapter);
			edesc.setHint(BeanClass.placeholder);
			
			esubtypespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		    {
		        @Override
		        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		        {
		           cstypeid=subtypeidlist.get(position);	
		           ComplaintDetails.stype_c=position;	           		
		        }
		        @Override
		        public void onNothingSelected(AdapterView<?> arg0) 
		        {

		        }
		    });
			
		}				
	}	
		
	}
	
	/**
	 * Submits every complaint in complaintlist in one request, together with the employee and
	 * address fields from BeanClass, then reports the outcome in a dialog.
	 */
	public class SaveDetails extends AsyncTask<String,Void,String>	
	{	
		Context cc;
		View rootv;
		
		public SaveDetails(Context c, View rootView)
		{
			cc=c;
			rootv=rootView;
		}
		
		@Override
		protected String doInBackground(String... arg0) 
		{
			CommunicatorClass.recieve1="";
			CommunicatorClass.request1="SAVE_DETAILS";
			
			// One complaint gives <req><c_details type='3' subtype='7' description='Leak &amp;
			// damp'></c_details></req> after the declaration. Only the description goes through
			// escapeXml; the ids are inserted as they are.
			String details="<?xml version='1.0' encoding='UTF-8'?><req>";	
			
			for(int i=0;i<complaintlist.size();i++)
			{
				details+="<c_details type='"+complaintlist.get(i).ctype_id+"' subtype='"+complaintlist.get(i).cstype_id+"' description='"+escapeXml(complaintlist.get(i).cs_desc)+"'></c_details>";	
			}
			
			details+="</req>";
			
			try 
			{
				CommunicatorClass.data1 = URLEncoder.encode("req","UTF-8") + "=" + URLEncoder.encode(CommunicatorClass.request1,"UTF-8");
				// URLEncoder.encode throws NullPointerException on null, so each BeanClass value
				// read here must be at least an empty string. The whole XML string is itself
				// encoded as the single details parameter.
				CommunicatorClass.data1 += "&" + URLEncoder.encode("emp_id","UTF-8") + "=" +URLEncoder.encode(BeanClass.emp_id,"UTF-8");
				CommunicatorClass.data1 += "&" + URLEncoder.encode("emp_name","UTF-8") + "=" +URLEncoder.encode(BeanClass.emp_name,"UTF-8");
				CommunicatorClass.data1 += "&" + URLEncoder.encode("email","UTF-8") + "=" +URLEncoder.encode(BeanClass.emp_email,"UTF-8");			
				CommunicatorClass.data1 += "&" + URLEncoder.encode("colony","UTF-8") + "=" +URLEncoder.encode(BeanClass.colony,"UTF-8");
				CommunicatorClass.data1 += "&" + URLEncoder.encode("house_type","UTF-8") + "=" +URLEncoder.encode(BeanClass.house_type,"UTF-8");
				CommunicatorClass.data1 += "&" + URLEncoder.encode("house_no","UTF-8") + "=" +URLEncoder.encode(BeanClass.house_no,"UTF-8");
				CommunicatorClass.data1 += "&" + URLEncoder.encode("mobile_no","UTF-8") + "=" +URLEncoder.encode(BeanClass.mobile_no,"UTF-8");
				CommunicatorClass.data1 += "&" + URLEncoder.encode("office_landline","UTF-8") + "=" +URLEncoder.encode(BeanClass.office_landine,"UTF-8");
				CommunicatorClass.data1 += "&" + URLEncoder.encode("visit_time","UTF-8") + "=" +URLEncoder.encode(BeanClass.visit_time,"UTF-8");	
				CommunicatorClass.data1 += "&" + URLEncoder.encode("details","UTF-8") + "=" +URLEncoder.encode(details,"UTF-8");
				CommunicatorClass.data1 += "&" + URLEncoder.encode("created_by","UTF-8") + "=" +URLEncoder.encode(BeanClass.s_username,"UTF-8");
			
			} 
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}			
		
			flag=CommunicatorClass.send1();
			return null;
		}
		
	@Override
	protected void onPostExecute(String result) 
	{
			
		Progress.dismissProgress();	
		
		AlertDialog.Builder builder1 = new AlertDialog.Builder(cc);
	
		String s;
		
		if(flag)
		{
			s="Thankyou !"+"\n"+"Your complaint has been registered. Please check your work e-mail for more details";

		}
		else
		{
			s="Server connection error. Check connection and try again.";
		}	
		
		builder1.setMessage(s);
		builder1.setCancelable(true);
		builder1.setPositiveButton
		(
		    "OK",
		    new DialogInterface.OnClickListener() 
		    {
		    	public void onClick(DialogInterface dialog, int id) 
		    	{
		        dialog.cancel();

		        // OK opens MasterActivity whether or not the save succeeded.
		        Intent i2 = new Intent(getActivity(),MasterActivity.class);
				startActivity(i2);			       
		    	}
			}
		);
		AlertDialog alert = builder1.create();
		alert.show();				
	}	
	
	}		
}
