/*
 * Checks the manual sync started from the dashboard menu. With one pending record of every kind, a
 * sync must post to each upload endpoint and mark every local row as synced. It must also store
 * and show the last-sync time and close the progress dialog. The setup and sync() are static so
 * other tests can reuse them; sync() waits first for the dialog and then a few more rounds for
 * trailing uploads. Other tests run three syncs back to back, or cut the network and expect
 * nothing sent.
 */
package com.example.fascladedtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import RenroRio.OfflineIncidentReport;
import RenroRio.OfflineItineraryInOut;
import RenroRio.OfflineMainActivity;
import RenroRio.OfflinePriceChecker;
import RenroRio.SQLiteDatabaseSetup;
import webtool.WebTool;

@RunWith(RobolectricTestRunner.class)
public class ManualSyncTest {

    /**
     * Endpoint names read back from the web tool; each must have received a post after a sync, and
     * none after a sync without network.
     */
    private static final String[] UPLOADS = {"add_timein", "add_timeinout", "add_itinerary", "add_liquidationh", "add_liquidationl",
            "add_reimbursementh", "add_reimbursementl", "add_salesorderh", "add_salesorderl", "add_pricecheck",
            "add_irproduct", "add_iremployee"};

    private Application app;
    private WebTool webTool;

    @Before
    public void device() throws Exception {
        app = RuntimeEnvironment.getApplication();
        webTool = pendingRecordsAndAnEmptyWebTool(app);
    }

    /** One pending record of each kind on a logged-in device; the stand-in holds no upload yet. */
    static WebTool pendingRecordsAndAnEmptyWebTool(Application app) throws Exception {
        WebTool webTool = WebToolRule.webTool();
        for (String upload : UPLOADS) {
            // Emptying every list first means the later isEmpty checks see only posts made during
            // this test.
            webTool.posted(upload).clear();
        }
        webTool.posted("get_updatedPrice").clear();
        DashboardTest.loggedIn(app, "PL-0107");
        PendingSyncTest.onePendingOfEachKind(app);
        // Adds an itinerary time-in on top of the records from onePendingOfEachKind, so itinerary
        // attendance also has a row to upload.
        new OfflineItineraryInOut(app).InsertIDTRIn("2026-12-18 09:05:00", "14.5", "121.0", "Makati", "c2VsZmll", "ITI-PL-0107-1");
        new OfflinePriceChecker(app).InsertPriceCheck("PC-PL-0107-1", "C-PL-001", "Greenleaf Grocery", "I-PL-101", "Cooking Oil 1L",
                "BTL", "10", "", "", "", "PL-0107", "PL", "2026-12-17 08:30:00", "90");
        new OfflineIncidentReport(app).InsertIRProduct("C-PL-001", "Greenleaf Grocery", "Rice 25kg", "I-PL-100", "B-2211", "4",
                "", "2027-06-30", "", "Torn sacks", "PL", "2026-12-17");
        new OfflineIncidentReport(app).InsertIRProduct("Pedro Garcia", "2026-12-17 10:30", "Pasig warehouse", "Slipped", "", "", "PL");
        return webTool;
    }

    static MainActivity sync() throws Exception {
        return sync(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    static MainActivity sync(MainActivity main) throws Exception {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sync));
        // progressDialog can still be null when the sync stops early, as it does without network,
        // so null counts as finished.
        WebToolRule.runUntil(() -> main.progressDialog == null || !main.progressDialog.isShowing());
        // The last stage's uploads are not waited on by the sync itself.
        int[] ticks = {0};
        // The condition turns true on its fourth evaluation, giving uploads that the sync does not
        // wait on three extra rounds to finish.
        WebToolRule.runUntil(() -> ++ticks[0] > 3);
        return main;
    }

    private int pending(String sql) {
        Cursor cursor = new SQLiteDatabaseSetup(app).getReadableDatabase().rawQuery(sql, null);
        // Only the row count matters, and the cursor is closed before returning.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void oneSyncUploadsEveryPendingRecordAndRecordsTheLastSync() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Overwriting DATE_NOW after the dashboard opened lets the test show that the last-sync
        // time is taken from the clock at sync time.
        GlobalVariables.DATE_NOW = "when the dashboard opened";
        sync(main);
        String syncedAt = new OfflineMainActivity(app).getLastSync();
        // Parsing with pattern dd-MMM-yyyy hh:mm:ss a in the default locale throws if the stored
        // format differs; the parsed time must then be within two minutes of now.
        Date ran = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).parse(syncedAt);
        assertTrue(syncedAt, Math.abs(ran.getTime() - System.currentTimeMillis()) < 120_000);

        for (String upload : UPLOADS) {
            assertFalse(upload, webTool.posted(upload).isEmpty());
        }
        assertTrue(webTool.posted("add_salesorderh").get(0).containsValue("SO-PL-0107-1"));
        // A daily time record counts as pending if either its status flag or its time-in flag is
        // still 0.
        assertEquals(0, pending("Select ID from DailyTimeRecord where StatusSync = 0 or TimeInSync = 0"));
        assertEquals(0, pending("Select ID from Itinerary where IStatusSync = 0"));
        assertEquals(0, pending("Select ID from LiquidationH where StatusSync = 0"));
        assertEquals(0, pending("Select ID from LiquidationL where StatusSync = 0"));
        assertEquals(0, pending("Select ID from ReimbursementH where StatusSync = 0"));
        assertEquals(0, pending("Select ID from ReimbursementL where StatusSync = 0"));
        assertEquals(0, pending("Select ID from SalesOrderH where StatusSync = 0"));
        assertEquals(0, pending("Select ID from SalesOrderL where StatusSync = 0"));
        assertEquals(0, pending("Select ID from PriceCheck where StatusSync = 0"));
        assertEquals(0, pending("Select ID from IRProduct where StatusSync = 0"));
        assertEquals(0, pending("Select ID from IREmployee where StatusSync = 0"));

        TextView lastSync = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.tvNavLastSync);
        assertEquals("Last Synced : " + syncedAt, lastSync.getText().toString());

        long dispatchers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        // Volley starts a fixed set of NetworkDispatcher threads per request queue, four by
        // default, so more live dispatchers would mean the sync started more than one queue.
        assertTrue(dispatchers + " network threads", dispatchers <= 4);
    }


    /** Each sync() fails unless its progress dialog closes. */
    @Test
    public void approvalHeldByTheWebToolComesBackIntoItsPriceCheckAndEverySyncEnds() throws Exception {
        // Three syncs back to back; each call fails the test if its progress dialog never closes.
        sync();
        sync();
        sync();

        RecyclerView list = SalesOrderTest.laidOut(Robolectric.buildActivity(PriceCheckerActivity.class).setup().get(), R.id.rv_priceCheck);
        // The approved price and validity date must come back from the web tool into the price
        // check row written during setup.
        assertEquals("Approved Price: 88", ((TextView) list.getChildAt(0).findViewById(R.id.tv_rvPCApprovedPrice)).getText().toString());
        assertEquals("Valid Until: 2027-01-31", ((TextView) list.getChildAt(0).findViewById(R.id.tv_rvPCValidityDate)).getText().toString());
        Cursor priceCheck = new SQLiteDatabaseSetup(app).getReadableDatabase().rawQuery(
                "Select PurchasingRemarks from PriceCheck where InquiryNo = ?", new String[]{"PC-PL-0107-1"});
        priceCheck.moveToFirst();
        assertEquals("Approved for 10 cases", priceCheck.getString(0));
        priceCheck.close();
    }

    @Test
    public void withNoNetworkNothingIsSent() throws Exception {
        // A null active network info is how the ConnectivityManager shadow reports that there is
        // no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MainActivity main = sync();

        assertEquals("Please connect to the internet and try again.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        for (String upload : UPLOADS) {
            assertTrue(upload, webTool.posted(upload).isEmpty());
        }
        // The liquidation header stays pending, so a later sync with network still has it to send.
        assertEquals(1, pending("Select ID from LiquidationH where StatusSync = 0"));
        // With no network no progress dialog is ever created, so the field stays null.
        assertEquals(null, main.progressDialog);
    }
}
