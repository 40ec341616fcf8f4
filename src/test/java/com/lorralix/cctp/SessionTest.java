/*
 * Tests the logged-in session through the real screens against a local test server. It covers a
 * good login filling the user's details, a refused or unreachable login, the lists loaded for a
 * new complaint, the history screen's checks, and the Home and Logout menu items. loginAs stays on
 * the login screen and returns the dialog text. storeComplaint puts a complaint on the server
 * directly, so history has something to show. clickMenuItem is also used by NewComplaintTest.
 */
package com.lorralix.cctp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import java.net.URLEncoder;

import org.junit.Test;

public class SessionTest extends AppTestBase {

    /**
     * Used only where login must fail: it asserts that no screen was started, then returns the
     * message of the dialog shown.
     */
    private static String loginAs(String password) throws InterruptedException {
        LoginActivity login = loginScreen();
        ((EditText) login.findViewById(R.id.uname)).setText("E1001");
        ((EditText) login.findViewById(R.id.pass)).setText(password);
        clickAndWait(login.findViewById(R.id.button1));
        assertNull(shadowOf(login).getNextStartedActivity());
        return dialogMessage();
    }

    /** Clicks the options menu item at the given place, as the action bar does. */
    static void clickMenuItem(Activity screen, int index) {
        // A fresh menu is filled by the activity's own onCreateOptionsMenu, so an index counts the
        // items in the order the activity adds them.
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        menu.performItemAction(menu.getItem(index), 0);
    }

    /** Stores a complaint of E1001's on the stand-in, as SAVE_DETAILS does. */
    private static void storeComplaint(String type, String subtype, String description) throws Exception {
        // The details are XML inside a form field, so URLEncoder escapes the quotes, brackets and
        // spaces, and send1 uses the second slot, leaving data and recieve to the screens.
        CommunicatorClass.data1 = "req=SAVE_DETAILS&created_by=E1001&details=" + URLEncoder.encode("<req><c_details type='"
                + type + "' subtype='" + subtype + "' description='" + description + "'></c_details></req>", "UTF-8");
        // send1 gives false on any connection failure or any reply other than HTTP 200, which
        // fails the test here.
        assertTrue(CommunicatorClass.send1());
    }

    @Test
    public void loginOpensMasterWithTheSession() throws Exception {
        login("E1001", "secret1");
        assertEquals("E1001 Asha Rao Maintenance asha.rao@example.com", BeanClass.s_username + " "
                + BeanClass.s_emp_name + " " + BeanClass.s_ou_name + " " + BeanClass.s_email_id);
    }

    @Test
    public void loginRefusedOrUnreachable() throws Exception {
        // A wrong password reaches the server and gets back its refusal message.
        assertEquals("You have entered invalid credentials \nor you are not authorised to access this application !",
                loginAs("wrong"));
        // With the server stopped, the same login fails on the connection and shows a different
        // message, so the two failures can be told apart.
        server.stop();
        assertEquals("Server connection error. Check connection and try again.", loginAs("secret1"));
    }

    @Test
    public void newComplaintLoadsEmployeesAndColonies() throws Exception {
        MasterActivity master = login("E1001", "secret1");
        clickAndWait(master.findViewById(R.id.newcomplaintbtn));
        EmployeeDetailsActivity details = next(master, EmployeeDetailsActivity.class);
        Spinner employees = details.findViewById(R.id.eempidspinner);
        Spinner colonies = details.findViewById(R.id.ecolonyspinner);
        // Four employee entries are expected, with E1003 at position 3 and River View at position
        // 2 of the colonies.
        assertEquals(4, employees.getCount());
        assertEquals("E1003", employees.getItemAtPosition(3));
        assertEquals("River View", colonies.getItemAtPosition(2));
    }

    @Test
    public void historyNeedsAComplaintAndAChoice() throws Exception {
        MasterActivity master = login("E1001", "secret1");
        clickAndWait(master.findViewById(R.id.historybtn));
        // With no complaint stored for the user, History shows this dialog.
        assertEquals("No data found ! Please raise the complaint first", dialogMessage());

        storeComplaint("T2", "S3", "Tap drips");
        clickAndWait(master.findViewById(R.id.historybtn));
        ViewHistoryActivity history = next(master, ViewHistoryActivity.class);
        Spinner numbers = history.findViewById(R.id.complntnospinner);
        // One stored complaint gives two entries in the number spinner.
        assertEquals(2, numbers.getCount());

        // Search with no number chosen shows a dialog rather than sending a request.
        history.findViewById(R.id.searchbtn).performClick();
        assertEquals("Please select complaint no.", dialogMessage());

        numbers.setSelection(1);
        // The selection reaches BeanClass.s_complnt_no only after the looper runs, so the test
        // waits for it before clicking Search.
        waitFor(() -> "1001".equals(BeanClass.s_complnt_no));
        clickAndWait(history.findViewById(R.id.searchbtn));
        assertEquals("1001 Open Awaiting visit", ((TextView) history.findViewById(R.id.ecno)).getText() + " "
                + ((TextView) history.findViewById(R.id.estatus)).getText() + " "
                + ((TextView) history.findViewById(R.id.efeedback)).getText());
        ListView lines = history.findViewById(R.id.list1);
        assertEquals(1, lines.getCount());
        ViewHistoryMaster line = (ViewHistoryMaster) lines.getItemAtPosition(0);
        // The ids T2 and S3 sent when storing come back as the names Plumbing and Tap.
        assertEquals("Plumbing Tap Tap drips Open", line.ctype_name + " " + line.cstype_name + " " + line.cs_desc + " " + line.c_status);
    }

    @Test
    public void homeAndLogoutMenuItems() throws Exception {
        MasterActivity master = login("E1001", "secret1");
        storeComplaint("T1", "S1", "Fan");
        clickAndWait(master.findViewById(R.id.historybtn));
        ViewHistoryActivity history = next(master, ViewHistoryActivity.class);

        clickMenuItem(history, 0);
        next(history, MasterActivity.class);
        // Home keeps the session, while Logout below clears the username and the complaint number
        // list.
        assertEquals("E1001", BeanClass.s_username);

        clickMenuItem(history, 1);
        next(history, LoginActivity.class);
        assertEquals("", BeanClass.s_username);
        assertEquals(0, BeanClass.complnt_no_list.size() + BeanClass.len_complnt_no);
    }
}
