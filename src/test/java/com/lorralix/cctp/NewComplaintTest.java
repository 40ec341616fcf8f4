/*
 * Drives the new-complaint flow through the real screens against a local test server. It covers
 * opening the employee details screen, checking and filling its spinners and fields, adding and
 * deleting complaint lines, and submitting. The helpers chain: employeeDetails logs in and opens
 * the details screen, complaintDetails fills that screen and moves on, and addLine adds one line,
 * so each test starts from the screen it needs. After a submit, the stored complaint is read back
 * from the server and through the history screen.
 */
package com.lorralix.cctp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.ServerStub;

public class NewComplaintTest extends AppTestBase {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String selectedText(Spinner spinner) {
        // Reads the view the spinner draws for its selection, because that is where the screens
        // show messages such as "Colony is required" in place of the item text.
        return ((TextView) spinner.getSelectedView()).getText().toString();
    }

    private EmployeeDetailsActivity employeeDetails() throws Exception {
        // E1001 is a user the server knows, and the new complaint button's request must finish
        // before the next screen is built.
        MasterActivity master = login("E1001", "secret1");
        clickAndWait(master.findViewById(R.id.newcomplaintbtn));
        EmployeeDetailsActivity details = next(master, EmployeeDetailsActivity.class);
        // the logged-in user is preselected, which looks the user up
        waitFor(() -> "Asha Rao".equals(BeanClass.c_emp_name) && !Progress.alert11.isShowing());
        return details;
    }

    /** Chooses an item as a user would, and waits for the request it sends, if any. */
    private static void choose(Spinner spinner, int position) throws Exception {
        spinner.setSelection(position);
        // shown once laid out; the listener runs right after
        waitFor(() -> spinner.getSelectedView() != null
                && ((TextView) spinner.getSelectedView()).getText().equals(spinner.getSelectedItem()));
        // When the listener sent no request, the condition already holds and waitFor returns after
        // a single looper idle.
        waitFor(() -> !Progress.alert11.isShowing());
    }

    private ComplaintDetailsActivity complaintDetails() throws Exception {
        EmployeeDetailsActivity details = employeeDetails();
        // These choices, with house number 7 and the mobile below, are the values that
        // submitStoresTheComplaintForHistory later reads back from the server as C2 H3 7
        // 9876543210 8:00 am to 10:00 am.
        choose(details.findViewById(R.id.ecolonyspinner), 2);
        choose(details.findViewById(R.id.etypespinner), 1);
        ((EditText) details.findViewById(R.id.enumber)).setText("7");
        ((EditText) details.findViewById(R.id.emnumber)).setText("9876543210");
        choose(details.findViewById(R.id.evisittimespinner), 1);
        // Plain click: with every field valid, the test expects ComplaintDetailsActivity to start
        // at once, with no request to wait for.
        details.findViewById(R.id.nextbtn).performClick();
        return next(details, ComplaintDetailsActivity.class);
    }

    private static void addLine(ComplaintDetailsActivity screen, int type, int subtype, String description) throws Exception {
        choose(screen.findViewById(R.id.etypespinner), type);
        choose(screen.findViewById(R.id.esubtypespinner), subtype);
        ((EditText) screen.findViewById(R.id.edesc)).setText(description);
        // Add is not waited on, since the line is expected in the list straight away with no
        // request.
        screen.findViewById(R.id.addb).performClick();
    }

    @Test
    public void employeeDetailsChecksThenOpensComplaintDetails() throws Exception {
        EmployeeDetailsActivity details = employeeDetails();
        Spinner employees = details.findViewById(R.id.eempidspinner);
        Spinner colonies = details.findViewById(R.id.ecolonyspinner);
        Spinner houseTypes = details.findViewById(R.id.etypespinner);
        Spinner visitTimes = details.findViewById(R.id.evisittimespinner);
        // The logged-in user's id is preselected, and the name and e-mail fields are filled from
        // the lookup that employeeDetails waited for.
        assertEquals("E1001", employees.getSelectedItem());
        assertEquals("Asha Rao asha.rao@example.com", text(details, R.id.ename) + " " + text(details, R.id.eemail));
        assertEquals(5, visitTimes.getCount());

        // Choosing another employee sends a new lookup, whose reply replaces the shown name and
        // e-mail.
        choose(employees, 2);
        assertEquals("Vikram Shah vikram.shah@example.com", text(details, R.id.ename) + " " + text(details, R.id.eemail));

        // Next with no colony chosen writes its error into the colony spinner's selected view and
        // does not move on.
        details.findViewById(R.id.nextbtn).performClick();
        assertEquals("Colony is required", selectedText(colonies));

        choose(colonies, 1);
        // Choosing colony 1 loads its house types, three entries in all, with Type B at position
        // 2.
        assertEquals(3, houseTypes.getCount());
        assertEquals("Type B", houseTypes.getItemAtPosition(2));
        choose(houseTypes, 2);
        ((EditText) details.findViewById(R.id.enumber)).setText("12-B");
        EditText mobile = details.findViewById(R.id.emnumber);
        mobile.setText("98765");
        details.findViewById(R.id.nextbtn).performClick();
        // The five-digit mobile number is reported as an error on its field, and no activity is
        // started.
        assertEquals("Enter 10 digit mobile number!", mobile.getError().toString());
        assertNull(shadowOf(details).getNextStartedActivity());

        mobile.setText("9876543210");
        choose(visitTimes, 3);
        details.findViewById(R.id.nextbtn).performClick();
        next(details, ComplaintDetailsActivity.class);
        // Next copies the choices into BeanClass: the colony and house type as ids, and the visit
        // time as its shown text.
        assertEquals("E1002 Vikram Shah C1 H2 12-B 9876543210 1:00 pm to 3:00 pm", BeanClass.emp_id + " " + BeanClass.emp_name
                + " " + BeanClass.colony + " " + BeanClass.house_type + " " + BeanClass.house_no + " "
                + BeanClass.mobile_no + " " + BeanClass.visit_time);
    }

    @Test
    public void complaintLinesAreCheckedAddedAndDeleted() throws Exception {
        ComplaintDetailsActivity screen = complaintDetails();
        Spinner types = screen.findViewById(R.id.etypespinner);
        Spinner subtypes = screen.findViewById(R.id.esubtypespinner);
        EditText description = screen.findViewById(R.id.edesc);
        ListView lines = screen.findViewById(R.id.list);
        // Four type entries are expected, and Add with none chosen reports on the type spinner.
        assertEquals(4, types.getCount());
        screen.findViewById(R.id.addb).performClick();
        assertEquals("Type is required", selectedText(types));

        choose(types, 2);
        assertEquals("Drain", subtypes.getItemAtPosition(2));
        // Choosing type 2 loads its subtypes and changes the description hint to suit that type.
        assertEquals("Where is the leak or block?", description.getHint().toString());
        screen.findViewById(R.id.addb).performClick();
        assertEquals("Sub type is required", selectedText(subtypes));
        choose(subtypes, 2);
        screen.findViewById(R.id.addb).performClick();
        // With a type and a subtype chosen, an empty description is reported on the description
        // field itself.
        assertEquals("Description is required!", description.getError().toString());
        // a type with no subtypes leaves none of the last type's to choose
        choose(types, 3);
        assertEquals(1, subtypes.getCount());
        screen.findViewById(R.id.addb).performClick();
        // Add fails on the subtype again, so none of these attempts has added a line.
        assertEquals("Sub type is required", selectedText(subtypes));
        assertEquals(0, lines.getCount());

        addLine(screen, 1, 2, "Light flickers");
        assertEquals(1, lines.getCount());
        // A successful add resets the type spinner to position 0 and clears the description for
        // the next line.
        assertEquals(0, types.getSelectedItemPosition());
        assertEquals("", description.getText().toString());
        // Taking row 0 straight from the adapter gives a row whose delete button can be clicked
        // without laying out the list.
        View row = lines.getAdapter().getView(0, null, lines);
        assertEquals("Electrical Light Light flickers", ((TextView) row.findViewById(R.id.type)).getText() + " "
                + ((TextView) row.findViewById(R.id.subtype)).getText() + " " + ((TextView) row.findViewById(R.id.description)).getText());
        row.findViewById(R.id.delete).performClick();
        assertEquals(0, lines.getCount());

        description.setText("draft");
        screen.findViewById(R.id.Previousbtn).performClick();
        next(screen, EmployeeDetailsActivity.class);
        // A new ComplaintDetailsActivity must show the draft typed before Previous, so the
        // description outlives the screen instance.
        ComplaintDetailsActivity back = Robolectric.buildActivity(ComplaintDetailsActivity.class).setup().get();
        assertEquals("draft", text(back, R.id.edesc));
    }

    @Test
    public void addAndNextNeedListsThatLoaded() throws Exception {
        ComplaintDetailsActivity screen = complaintDetails();
        Spinner types = screen.findViewById(R.id.etypespinner);
        // With the server stopped, the subtype request sent by the next choice fails, so no
        // subtype list loads.
        server.stop();
        choose(types, 1);
        ((EditText) screen.findViewById(R.id.edesc)).setText("Fan hums");
        screen.findViewById(R.id.addb).performClick();
        // Without a loaded subtype list the error shows on the type spinner, and no line is added.
        assertEquals("Sub type is required", selectedText(types));
        assertEquals(0, ((ListView) screen.findViewById(R.id.list)).getCount());

        screen.findViewById(R.id.Previousbtn).performClick();
        EmployeeDetailsActivity details = next(screen, EmployeeDetailsActivity.class);
        Spinner colonies = details.findViewById(R.id.ecolonyspinner);
        choose(colonies, 1);
        details.findViewById(R.id.nextbtn).performClick();
        // The house type request fails too, so Next reports on the colony spinner and starts no
        // activity.
        assertEquals("House type is required", selectedText(colonies));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void submitStoresTheComplaintForHistory() throws Exception {
        ComplaintDetailsActivity screen = complaintDetails();
        // Submit with no lines shows a dialog instead of sending anything.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Please add at least one complaint", dialogMessage());

        addLine(screen, 1, 1, "Fan hums");
        // The ampersand and angle brackets go through form and XML encoding and must come back
        // unchanged in the history list.
        addLine(screen, 2, 1, "Tap & <pipe> won't stop");
        clickAndWait(screen.findViewById(R.id.submit));
        assertEquals("Thankyou !\nYour complaint has been registered. Please check your work e-mail for more details", dialogMessage());
        // Returning to MasterActivity happens only after the thank-you dialog is confirmed, and
        // idling the looper lets that return run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        MasterActivity master = next(screen, MasterActivity.class);
        // The server keeps the form fields of each stored complaint, so the header values sent by
        // submit are checked directly.
        ServerStub.Complaint stored = server.complaints.get(0);
        assertEquals("E1001 Asha Rao C2 H3 7 9876543210 8:00 am to 10:00 am", String.join(" ", stored.fields.get("emp_id"),
                stored.fields.get("emp_name"), stored.fields.get("colony"), stored.fields.get("house_type"),
                stored.fields.get("house_no"), stored.fields.get("mobile_no"), stored.fields.get("visit_time")));

        clickAndWait(master.findViewById(R.id.historybtn));
        ViewHistoryActivity history = next(master, ViewHistoryActivity.class);
        // Position 1 is the complaint just stored, which the server numbers 1001.
        choose(history.findViewById(R.id.complntnospinner), 1);
        clickAndWait(history.findViewById(R.id.searchbtn));
        assertEquals("1001", text(history, R.id.ecno));
        ListView lines = history.findViewById(R.id.list1);
        assertEquals(2, lines.getCount());
        ViewHistoryMaster second = (ViewHistoryMaster) lines.getItemAtPosition(1);
        assertEquals("Plumbing Tap Tap & <pipe> won't stop", second.ctype_name + " " + second.cstype_name + " " + second.cs_desc);
    }

    @Test
    public void menuItemsOfBothScreens() throws Exception {
        // Menu item 0 goes back to MasterActivity, and item 1 logs out to LoginActivity, clearing
        // both the session and the chosen employee id.
        ComplaintDetailsActivity screen = complaintDetails();
        SessionTest.clickMenuItem(screen, 0);
        next(screen, MasterActivity.class);
        SessionTest.clickMenuItem(screen, 1);
        next(screen, LoginActivity.class);
        assertEquals("", BeanClass.emp_id + BeanClass.s_username);

        // A second login in the same test runs the flow again, and logging out from this screen
        // also empties the employee list and its count.
        EmployeeDetailsActivity details = employeeDetails();
        SessionTest.clickMenuItem(details, 0);
        next(details, MasterActivity.class);
        SessionTest.clickMenuItem(details, 1);
        next(details, LoginActivity.class);
        assertEquals(0, BeanClass.emp_list.size() + BeanClass.len_emp_no_list);
    }
}
