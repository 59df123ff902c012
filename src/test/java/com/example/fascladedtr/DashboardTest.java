/*
 * Checks the dashboard: where each tile leads, which tracker panels each employee sees, and what
 * logging out leaves behind. Each test starts from the local tables as a finished login fills
 * them, written directly through OfflineLoginActivity for employee PL-0001. MainActivity is then
 * built with Robolectric, and its clicks, dialogs and started intents are read through shadows.
 * The two static helpers, loggedIn and logOut, are also used by the attendance tests.
 */
package com.example.fascladedtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import RenroRio.OfflineLoginActivity;
import RenroRio.OfflineMainActivity;
import RenroRio.OfflineSetupItineraryActivity;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private Application app;

    /** The device as a login leaves it (OnlineLoginActivity's replies, stored). */
    static void loggedIn(Application app, String empNo) {
        // Stores the current employee number, that employee's row, one customer under the code PL
        // and the login flag "1". The attendance test calls it again after a logout to sign in a
        // second employee.
        OfflineLoginActivity offLogin = new OfflineLoginActivity(app);
        offLogin.InsertEmpNumber(empNo);
        offLogin.InsertEmployee(empNo, "Dela Cruz", "Juan", "Reyes", "09171234567", "juan@example.com", "", "Sales", "pw");
        offLogin.InsertCustomers("C-PL-001", "Greenleaf Grocery", "12 Rizal Ave, Makati", "Ana Cruz", "PL");
        offLogin.InsertLoginVerify("1");
    }

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        loggedIn(app, "PL-0001");
    }

    private static String opened(MainActivity main) {
        // Idling first lets posted work run, so an intent started from a handler or a dialog
        // callback is queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Returns null when nothing was started, which makes assertEquals fail with a message
        // instead of throwing an exception here.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void eachTileOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A LinkedHashMap keeps the tiles in click order; each click must start exactly one
        // activity, because opened takes only the next one from the queue.
        Map<Integer, String> tiles = new LinkedHashMap<>();
        tiles.put(R.id.iv_dashAttendance, ".AttendanceActivity");
        tiles.put(R.id.iv_dashSetupItinerary, ".SetupItineraryActivity");
        tiles.put(R.id.iv_dashItineraryAttendance, ".ItineraryAttendanceActivity");
        tiles.put(R.id.iv_dashPendingSync, ".PendingSyncActivity");
        tiles.put(R.id.iv_priceChecker, ".PriceCheckerActivity");
        tiles.put(R.id.iv_somonitoring, ".SOMonitoringActivity");
        tiles.put(R.id.iv_salesTracker, ".SalesTrackingActivity");
        tiles.put(R.id.iv_dtrTracker, ".DTRTrackingActivity");
        for (Map.Entry<Integer, String> tile : tiles.entrySet()) {
            main.findViewById(tile.getKey()).performClick();
            assertEquals(tile.getValue(), opened(main));
        }

        // The sales order tile first asks a question; its negative button opens the customer list
        // with the company "KPP".
        main.findViewById(R.id.iv_dashSalesOrder).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sales = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerListActivity.class.getName(), sales.getComponent().getClassName());
        assertEquals("KPP", sales.getStringExtra("COMPANY"));

        main.findViewById(R.id.iv_dashExpenses).performClick();
        // The expenses and IR report tiles each open a dialog of choices, and one card is clicked
        // in each.
        ShadowDialog.getLatestDialog().findViewById(R.id.cdl_reimbursement).performClick();
        assertEquals(".ReimbursementActivity", opened(main));

        main.findViewById(R.id.iv_IRReport).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cdl_IREmployee).performClick();
        assertEquals(".IREmployeeActivity", opened(main));
    }

    @Test
    public void trackerPanelsShowOnlyForTheNamedEmployees() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_salesTracker).getVisibility());

        // Once PL-0107 is stored with its row, a new dashboard hides both tracker panels, whereas
        // PL-0001 sees the sales tracker.
        new OfflineLoginActivity(app).InsertEmpNumber("PL-0107");
        new OfflineLoginActivity(app).InsertEmployee("PL-0107", "Santos", "Maria", "Lopez", "0918", "maria@example.com", "", "Sales", "pw");
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, other.findViewById(R.id.ly_salesTracker).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.ly_DTRTracker).getVisibility());
    }

    /** Answers the drawer's logout question with the given button. */
    static void logOut(MainActivity main, int answer) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The menu handler is called directly with the logout item, so the drawer never has to be
        // opened.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutEmptiesTheTablesAndLandsOnTheLoginForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Declining keeps the session: the sales order tile still opens its dialog afterwards.
        logOut(main, DialogInterface.BUTTON_NEGATIVE);
        main.findViewById(R.id.iv_dashSalesOrder).performClick();
        assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        logOut(main, DialogInterface.BUTTON_POSITIVE);

        // Confirming finishes the dashboard, opens the login screen and empties the tables, so
        // every lookup below comes back as "false" or empty.
        assertTrue(main.isFinishing());
        assertEquals(".LoginActivity", opened(main));
        assertFalse(new OfflineLoginActivity(app).CheckIfSomeoneLogin());
        assertEquals("false", new OfflineMainActivity(app).getEmpID());
        assertEquals("false", new OfflineMainActivity(app).RetrieveEmpNumber("PL-0001"));
        assertTrue(new OfflineSetupItineraryActivity(app).RetrieveCustomers("PL").isEmpty());
        // With no one logged in, the login screen stays open instead of finishing at once.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.isFinishing());
    }
}
