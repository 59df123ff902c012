/*
 * Exercises login and the item and customer refresh through WebToolRule. A good account must
 * request location and camera permissions, open the dashboard with the employee's name and number,
 * and leave customers and items stored offline. A wrong password or a failed data fetch must keep
 * the login screen open and leave no session. The refresh tests either delete a customer row or
 * point the items URL at a socket that never answers, then wait with runUntil until the progress
 * dialog closes.
 */
package com.example.fascladedtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import RenroRio.OfflineLoginActivity;
import RenroRio.OfflineSalesOrderActivity;
import RenroRio.OfflineSetupItineraryActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void seededAccountLogsInAndLandsOnTheDashboard() throws Exception {
        LoginActivity login = WebToolRule.logIn("jdelacruz", "sales2024");
        // Both permissions must be in the last request; containsAll ignores their order and any
        // extra permissions asked for.
        assertTrue(Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions)
                .containsAll(List.of(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)));

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The dashboard is built from the exact intent the login started, so any extras the login
        // passed reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Dela Cruz, Juan Reyes", ((TextView) nav.getHeaderView(0).findViewById(R.id.tvNavName)).getText().toString());
        assertEquals("PL-0001", ((TextView) nav.getHeaderView(0).findViewById(R.id.tvNavEmpNo)).getText().toString());
        // Two KPP customers and two PL items are the counts this account is expected to leave
        // stored after login.
        assertEquals(2, new OfflineSetupItineraryActivity(main).RetrieveCustomers("KPP").size());
        assertEquals(2, new OfflineSalesOrderActivity(main).RetrieveItems("", "PL").size());
    }

    @Test
    public void refusedLoginsLeaveNobodyLoggedIn() throws Exception {
        LoginActivity login = WebToolRule.logIn("jdelacruz", "wrong123");

        assertEquals("Invalid Credentials.", ShadowToast.getTextOfLatestToast());
        // A wrong password must not leave a login row behind, or the next app start would be
        // treated as logged in.
        assertFalse(new OfflineLoginActivity(login).CheckIfSomeoneLogin());
        assertFalse(login.isFinishing());

        // This account fails at the data fetch rather than on its credentials, and the screen must
        // still stay open.
        login = WebToolRule.logIn("rlim", "new2024");
        assertEquals("Failed to get Data.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A fresh login screen that stays open shows that neither failure left a session behind.
        LoginActivity nextStart = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(nextStart.isFinishing());
    }

    @Test
    public void updateItemsAndCustomersBringsInAMissingCustomer() throws Exception {
        WebToolRule.logIn("msantos", "field2024");
        OfflineSetupItineraryActivity customers = new OfflineSetupItineraryActivity(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = customers.getWritableDatabase();
        // Removing one of the two KPP customers gives the refresh something to bring back.
        db.delete("Customers", "CustomerCode = ?", new String[]{"C-KPP-002"});
        assertEquals(1, customers.RetrieveCustomers("KPP").size());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_updateItemsCustomer));
        // The refresh runs off the main thread, so runUntil keeps processing work until the
        // progress dialog is gone.
        WebToolRule.runUntil(() -> !main.progressDialog.isShowing());

        assertTrue(customers.RetrieveCustomers("KPP").stream().anyMatch(c -> c.getCustomerCode().equals("C-KPP-002")));
    }

    /** The items come from a web tool that takes the connection and never answers. */
    @Test
    public void updateEndsWhenTheWebToolNeverAnswers() throws Exception {
        WebToolRule.webTool();
        DashboardTest.loggedIn(RuntimeEnvironment.getApplication(), "PL-0107");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String items = URL.GETITEMS;
        // Port 0 asks the system for any free port, bound to loopback only. The socket queues
        // connections in a backlog of 50 but never reads or replies, so the items request can end
        // only by failing.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            URL.GETITEMS = "http://127.0.0.1:" + silent.getLocalPort() + "/get_item.php";
            main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_updateItemsCustomer));
            WebToolRule.runUntil(() -> !main.progressDialog.isShowing());
        } finally {
            // URL.GETITEMS is a static shared by every test, so it is restored even if waiting
            // throws.
            URL.GETITEMS = items;
        }
        assertEquals("Failed to update Items.", ShadowToast.getTextOfLatestToast());
    }
}
