/*
 * Collects employee and residence details for a request, then hands them to
 * ComplaintDetailsActivity through static BeanClass fields. onCreate fills the employee and colony
 * spinners from lists already held in BeanClass. Picking an entry starts one of two AsyncTasks:
 * Emp_details fetches the chosen employee's name and e-mail, and HouseTypeDetails fetches the
 * house types of the chosen colony and rebuilds the house type spinner. Both tasks write the same
 * static request fields of CommunicatorClass and the shared flag field, which their onPostExecute
 * reads after the call. The Next button checks the fields in a fixed order and copies values to
 * BeanClass only when every check passes.
 */
package com.lorralix.cctp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class EmployeeDetailsActivity extends FragmentActivity {
	ArrayList<String> empidlist;
	/**
	 * Colony ids kept parallel to the colony spinner: index 0 is an empty id for the prompt, so a
	 * spinner position indexes this list directly.
	 */
	ArrayList<String> colidlist;
	ArrayList<String> colnamelist;
	/**
	 * House type ids parallel to the house type spinner, with an empty id at index 0 after each
	 * load.
	 */
	ArrayList<String> typeid_list;
	ArrayList<String> typename_list;
	ArrayList<String> removelist;
	ArrayList<String> visittimelist;
	EditText ename, eemail,enumber, emnumber, elandline;
	ArrayAdapter<String> emp_adapter;
	ArrayAdapter<String> col_adapter;
	ArrayAdapter<String> type_adapter;
	ArrayAdapter<String> visittime_adapter;
	/**
	 * Set in doInBackground of whichever task ran to the result of the send call, and read in that
	 * task's onPostExecute.
	 */
	Boolean flag;
	Spinner htypespinner,evisittimespinner,empspinner,colspinner;
	EditText eempid;
	Button b1;
	/**
	 * Text of the chosen employee entry; Emp_details sends it as the id, and Next stores it as
	 * BeanClass.emp_id.
	 */
	String selectedItem;
	/**
	 * Id of the chosen colony, or empty for the prompt; HouseTypeDetails sends it, and Next stores
	 * it as BeanClass.colony.
	 */
	String col_id;

	
	/**
	 * The back key is ignored, so this screen is left through the menu actions or the Next button.
	 */
	@Override
	public void onBackPressed() {
		// Do nothing
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employee_details);
		empidlist = new ArrayList<String>();
		colidlist = new ArrayList<String>();
		colnamelist = new ArrayList<String>();
		typeid_list = new ArrayList<String>();
		typename_list = new ArrayList<String>();
		removelist = new ArrayList<String>();
		visittimelist = new ArrayList<String>();


		b1 = (Button) findViewById(R.id.nextbtn);

		ename = (EditText) findViewById(R.id.ename);
		eemail = (EditText) findViewById(R.id.eemail);
		enumber = (EditText) findViewById(R.id.enumber);
		emnumber = (EditText) findViewById(R.id.emnumber);
		elandline = (EditText) findViewById(R.id.elandline);
		
        // Name and e-mail start from values already held in BeanClass and may be replaced by the
        // employee lookup.
        ename.setText(BeanClass.s_emp_name);
        
        eemail.setText(BeanClass.s_email_id);
        
        htypespinner=(Spinner) findViewById(R.id.etypespinner);
        evisittimespinner =(Spinner) findViewById(R.id.evisittimespinner);
        empspinner =(Spinner) findViewById(R.id.eempidspinner);
        colspinner =(Spinner) findViewById(R.id.ecolonyspinner);
        // The bound comes from BeanClass.len_emp_no_list, so it must not exceed the size of
        // emp_list.
        for (int i = 0; i < BeanClass.len_emp_no_list; i++) {
			empidlist.add(BeanClass.emp_list.get(i).emp_id);
		}
		
		
		emp_adapter = new ArrayAdapter<String>(
				EmployeeDetailsActivity.this,
				android.R.layout.simple_spinner_item, empidlist);
					
		// The prompt sits at position 0, which the Next check treats as no choice.
		emp_adapter.insert("Select Employee ID", 0);
		empspinner.setAdapter(emp_adapter);
		
		// Preselects the logged-in user name when it is one of the ids; getPosition returns -1
		// when it is not, and then the prefilled name and e-mail are cleared.
		String compareValue = BeanClass.s_username;
		if(compareValue != null)
		{ 
		int spinnerPosition = emp_adapter.getPosition(compareValue);
		empspinner.setSelection(spinnerPosition);
		if (spinnerPosition == -1) {
			ename.setText("");
			eemail.setText("");
			}
		}
		empspinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Any real id starts a lookup; without a network, nothing is fetched and the
				// fields keep their text.
				selectedItem = parent.getItemAtPosition(position).toString();
				if (!selectedItem.equals("Select Employee ID")) 
				{
					if (ConnectionChecker
							.isNetworkAvailable(EmployeeDetailsActivity.this)) 
					{
						Progress.doprogress(EmployeeDetailsActivity.this);
						// Emp_details reads selectedItem on its background thread, so it sends the
						// id chosen here.
						new Emp_details().execute("");
					}

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// empty id matching the "Select Colony" entry
		colidlist.add(0, "");
		// Ids and names are appended in the same order, so after the prompt is inserted, spinner
		// position n matches colidlist index n: with two colonies, colidlist is ["", id0, id1] and
		// position 2 gives id1.
		for (int i = 0; i < BeanClass.len_col_list; i++) {
			colidlist.add(BeanClass.col_list.get(i).col_id);
			colnamelist.add(BeanClass.col_list.get(i).col_name);
		}
	
		col_adapter = new ArrayAdapter<String>(EmployeeDetailsActivity.this,
				
				android.R.layout.simple_spinner_item, colnamelist);

				col_adapter.insert("Select Colony", 0);
				colspinner.setAdapter(col_adapter);
				colspinner.setOnItemSelectedListener(new OnItemSelectedListener() 
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// Position 0 gives the empty id, so choosing the prompt starts no request.
						col_id = colidlist.get(position);
						if (!col_id
								.equals("")) {
							if (ConnectionChecker
									.isNetworkAvailable(EmployeeDetailsActivity.this)) {
								Progress.doprogress(EmployeeDetailsActivity.this);
								// Each real colony choice reloads the house types for col_id.
								new HouseTypeDetails().execute();
							}

						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
				
				// Fixed visit slots; the chosen text itself is stored, not its index.
				visittimelist.add("8:00 am to 10:00 am");
				visittimelist.add("10:00 am to 12:00 pm");
				visittimelist.add("1:00 pm to 3:00 pm");
				visittimelist.add("3:00 pm to 5:00 pm");
				
				visittime_adapter = new ArrayAdapter<String>(EmployeeDetailsActivity.this,
						
						android.R.layout.simple_spinner_item, visittimelist);
				
				visittime_adapter.insert("Select time", 0);
				evisittimespinner.setAdapter(visittime_adapter);
				evisittimespinner.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Stored on every selection, including the prompt; Next refuses position 0, so
					// the prompt text cannot pass validation.
					BeanClass.visit_time = parent.getItemAtPosition(position).toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});	
				
		// Checks run in order and stop at the first failure, marking only that field; the landline
		// field is not checked.
		b1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Pattern pattern1;
				Matcher matcher1;
				pattern1 = Pattern
						.compile("^([a-zA-Z0-9_.-])+@([a-zA-Z0-9_.-])+\\.([a-zA-Z])+([a-zA-Z])+");
				
				matcher1 = pattern1.matcher(eemail.getText().toString());
				
				if (empspinner.getSelectedItemPosition() == 0) 
				{
					// A spinner has no error display of its own, so the selected row's TextView
					// gets the error icon, red text and the message in place of the prompt.
					TextView errorText = (TextView) empspinner.getSelectedView();
					errorText.setError("");
					errorText.setTextColor(Color.RED);// just to highlight that
														// this is an error
					errorText.setText("Employee ID is required");//changes the selected item text to this
				}
				
				else if (ename.getText().toString()
						.equalsIgnoreCase("")) {
					ename.setError("Employee name is required!");
				} 
				
				else if (eemail.getText().toString()
						.equalsIgnoreCase("")) {
					eemail.setError("E-mail is required!");
				} 
				
				else if (!matcher1.matches()) {
					eemail.setError("Enter valid e-mail!");
				} 
				
				
				else if (colspinner.getSelectedItemPosition() == 0) 
				{
					TextView errorText = (TextView) colspinner.getSelectedView();
					errorText.setError("");
					errorText.setTextColor(Color.RED);// just to highlight that
														// this is an error
					errorText.setText("Colony is required");//changes the selected item text to this
				}
				
			
								
				// -1 means no house types were loaded; then there is no row of its own, and the
				// colony row shows the message.
				else if (htypespinner.getSelectedItemPosition() <= 0) 
				{
					TextView errorText = (TextView) (htypespinner.getSelectedView() != null ? htypespinner.getSelectedView() : colspinner.getSelectedView());
					errorText.setError("");
					errorText.setTextColor(Color.RED);// just to highlight that
														// this is an error
					errorText.setText("House type is required");//changes the selected item text to this
				}
				
				
				else if (enumber.getText().toString().equalsIgnoreCase("")) {
					enumber.setError("House number is required!");
				} 
				else if (emnumber.getText().toString().equalsIgnoreCase("")) {
					emnumber.setError("Mobile number is required!");
				} 
				else if (emnumber.getText().toString().length() < 10) {
					emnumber.setError("Enter 10 digit mobile number!");
				} 
				
				else if (evisittimespinner.getSelectedItemPosition() == 0) 
				{
					TextView errorText = (TextView) evisittimespinner.getSelectedView();
					errorText.setError("");
					errorText.setTextColor(Color.RED);// just to highlight that
														// this is an error
					errorText.setText("Preferred visit time is required");//changes the selected item text to this
				}
				
				else {
					
					
					// Values are handed on in static BeanClass fields, not Intent extras; colony
					// holds the id rather than the name, and house_type was already set by the
					// house type listener.
					BeanClass.emp_id=selectedItem;
					 BeanClass.emp_name=ename.getText().toString();
					BeanClass. emp_email=eemail.getText().toString();
					 BeanClass.colony=col_id;
					 BeanClass.house_no=enumber.getText().toString();
					 BeanClass.mobile_no=emnumber.getText().toString();
					 BeanClass.office_landine=elandline.getText().toString();
				
					Intent i = new Intent(EmployeeDetailsActivity.this,
							ComplaintDetailsActivity.class);
					startActivity(i);
				}
			}
		});

	}

	/**
	 * Adds two always-visible actions: the icon one opens MasterActivity, and the logout one
	 * clears state through Logout.log_out and then opens LoginActivity.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item = menu.add("Home");
		item.setIcon(R.drawable.icon);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent i = new Intent(EmployeeDetailsActivity.this,
						MasterActivity.class);
				startActivity(i);
				return false;
			}
		});
		// This second item shares the title "Home" and is told apart by its logout icon and
		// handler.
		MenuItem item11 = menu.add("Home");
		item11.setIcon(R.drawable.logout);
		item11.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		item11.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Logout.log_out();
				Intent i = new Intent(EmployeeDetailsActivity.this,
						LoginActivity.class);
				startActivity(i);
				return false;
			}
		});
		
		return true;
	}   
	
	/**
	 * Looks up the chosen employee by sending GET_COL_EMP with selected_id through send1, then
	 * fills name and e-mail from the parsed reply.
	 */
	@SuppressLint("NewApi")
	public class Emp_details extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// Clears any earlier reply before the call.
			CommunicatorClass.recieve1 = "";
			CommunicatorClass.request1 = "GET_COL_EMP";
			try {
				// The body is form-encoded as req=GET_COL_EMP&selected_id=<encoded id>.
				CommunicatorClass.data1 = URLEncoder.encode("req", "UTF-8")
						+ "="
						+ URLEncoder.encode(CommunicatorClass.request1, "UTF-8");
				CommunicatorClass.data1 += "&"
						+ URLEncoder.encode("selected_id", "UTF-8") + "="
						+ URLEncoder.encode(selectedItem, "UTF-8");
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
			flag = CommunicatorClass.send1();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed first, so the progress indicator closes on success and on failure alike.
			Progress.dismissProgress();
			if (flag) {
				
				// Parses recieve1; the code below then reads c_emp_name and c_email_id from
				// BeanClass.
				DomParser.col_emp_Parsing(CommunicatorClass.recieve1);
			
				
				// A blank name in the reply keeps whatever text the field already holds.
				if (!BeanClass.c_emp_name.equals("")) {
					ename.setText(BeanClass.c_emp_name);					
				}
				
				if (!BeanClass.c_email_id.equals("")) {
					eemail.setText(BeanClass.c_email_id);					
				}
				// An e-mail that is empty or only spaces clears the field: for "  ", the check
				// above first sets "  ", and this then sets "".
				if (BeanClass.c_email_id == null
						|| BeanClass.c_email_id.isEmpty()
						|| BeanClass.c_email_id.trim().equals("")) {
					eemail.setText("");
				} 
				
			} else {
				// A failure only shows a dialog; the form keeps its values, and picking an entry
				// again retries.
				AlertDialog.Builder builder1;
				builder1 = new AlertDialog.Builder(EmployeeDetailsActivity.this);
				builder1.setMessage("Server connection error. Check connection and try again.");
				builder1.setCancelable(true);
				builder1.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

				AlertDialog alert112 = builder1.create();
				alert112.show();
			}
		}

	}
	
	/**
	 * Fetches the house types for col_id with GET_HOUSE_TYPE through send1 and rebuilds the house
	 * type spinner and its listener from the reply.
	 */
	public class HouseTypeDetails extends AsyncTask<String, Void, String> 
	{

		@Override
		protected String doInBackground(String... params) {
			CommunicatorClass.recieve1 = "";
			CommunicatorClass.request1 = "GET_HOUSE_TYPE";
			try {
				CommunicatorClass.data1 = URLEncoder.encode("req", "UTF-8") + "="
						+ URLEncoder.encode(CommunicatorClass.request1, "UTF-8");
				CommunicatorClass.data1 += "&"
						+ URLEncoder.encode("col_id", "UTF-8") + "="
						+ URLEncoder.encode(col_id, "UTF-8");
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
			// Overwrites the shared flag that Emp_details also uses.
			flag = CommunicatorClass.send1();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			Progress.dismissProgress();
			if (flag) {
				DomParser.house_type_Parsing(CommunicatorClass.recieve1);
				// Old entries are cleared so that choosing a second colony does not append to the
				// first one's types.
				if (!typename_list.isEmpty()) {
					typename_list.clear();
					typeid_list.clear();
					
				}
				// Items are added by index from 0, then an empty id goes in front to match the
				// prompt: types A and B give ids ["", idA, idB] and names ["Select House Type", A,
				// B], so position 2 maps to idB.
				for (int i = 0; i < BeanClass.len_h_type_list; i++) {
					typeid_list.add(i, BeanClass.type_list.get(i).h_type_id);
					typename_list.add(i, BeanClass.type_list.get(i).h_type_name);
				}
				typeid_list.add(0, "");
				type_adapter = new ArrayAdapter<String>(
						EmployeeDetailsActivity.this,
						android.R.layout.simple_spinner_item, typename_list);

				type_adapter.insert("Select House Type", 0);
				// Replaces any earlier adapter, so the spinner lists only this colony's types.
				htypespinner.setAdapter(type_adapter);
				// The listener is attached again after every response.
				htypespinner.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// Stores the id, not the name; the prompt stores the empty id.
						BeanClass.house_type = typeid_list.get(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

	       }
			else 
			{
				AlertDialog.Builder builder1;
				builder1 = new AlertDialog.Builder(EmployeeDetailsActivity.this);
				builder1.setMessage("Server connection error. Check connection and try again.");
				builder1.setCancelable(true);
				builder1.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

				AlertDialog alert112 = builder1.create();
				alert112.show();
				
			}
		}
			
	}
	
}
