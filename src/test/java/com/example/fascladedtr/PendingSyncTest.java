/*
 * Checks the pending-sync screen, which lists unsynced records of the kind chosen in a spinner.
 * The records are written through the same offline helpers that the app screens use.
 * onePendingOfEachKind is static and also seeds the manual sync test. The tests mark records as
 * synced through OfflineMainActivity and expect the matching kinds to drop from the list. They
 * then open a row's action dialog to edit an itinerary outcome or to remove the visit.
 */
package com.example.fascladedtr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import RenroRio.OfflineAttendanceTimeInOutActivity;
import RenroRio.OfflineLiquidationActivity;
import RenroRio.OfflineMainActivity;
import RenroRio.OfflineOrderListActivity;
import RenroRio.OfflineReimbursementActivity;
import RenroRio.OfflineSetupItineraryActivity;

@RunWith(RobolectricTestRunner.class)
public class PendingSyncTest {

    private Application app;

    /** One unsynced record of each kind, as the screens store them. */
    static void onePendingOfEachKind(Application app) {
        // Time in and time out are separate inserts for the same day, and the first spinner kind
        // is expected to list exactly one entry for them.
        new OfflineAttendanceTimeInOutActivity(app).InsertDTRIn("PL-0107", "2026-12-17 08:00:00", "14.5", "121.0", "Makati", "c2VsZmll");
        new OfflineAttendanceTimeInOutActivity(app).InsertDTROut("2026-12-17 17:00:00", "14.5", "121.0", "Makati", "c2VsZmll");
        new OfflineSetupItineraryActivity(app).InsertSetupItinerary("2026-12-18", "09:00", "10:00", "PL-0107", "ITI-PL-0107-1",
                "Greenleaf Grocery", "12 Rizal Ave, Makati", "Stock count", "Ana Cruz", "PL");
        // Each line is inserted before its header, and both share the same code, so only the
        // header appears as a pending entry.
        new OfflineLiquidationActivity(app).InsertLiquidationL("LIQ-PL-0107-1", "2026-12-16", "Taxi", "350", "");
        new OfflineLiquidationActivity(app).InsertLiquidationH("2026-12-17", "LIQ-PL-0107-1", "PL-0107", "PL", "EXP-01", "500", "150");
        new OfflineReimbursementActivity(app).InsertReimbursementL("2026-12-15", "RMB-PL-0107-1", "EXP-02", "150", "Lunch", "Sunrise Mart", "Sales", "Client visit", "");
        new OfflineReimbursementActivity(app).InsertReimbursementH("2026-12-17", "RMB-PL-0107-1", "PL-0107", "PL", "150");
        new RenroRio.OfflineSalesOrderActivity(app).InsertSalesOrderL("SO-PL-0107-1", "I-PL-100", "Rice 25kg", "2", "1250.00", "VOT", "", "", "2500.00", "300.00");
        new OfflineOrderListActivity(app).InsertSalesOrderH("SO-PL-0107-1", "2026-12-17", "2026-12-20", "C-PL-001", "", "2500.00", "2500.00", "PL-0107", "PL", "");
    }

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        DashboardTest.loggedIn(app, "PL-0107");
        onePendingOfEachKind(app);
    }

    /**
     * Changing the spinner selection posts its callback, so the looper is idled before the list is
     * read; a list with no adapter yet counts as zero rows.
     */
    private static int listed(PendingSyncActivity screen, int kind) {
        ((Spinner) screen.findViewById(R.id.sp_psKind)).setSelection(kind);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = SalesOrderTest.laidOut(screen, R.id.rv_pendingSync);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void unsyncedRecordsOfEachKindAreListedUntilSynced() {
        PendingSyncActivity screen = Robolectric.buildActivity(PendingSyncActivity.class).setup().get();
        // Rows expected at each spinner position; position 2 lists nothing now but one row once
        // the itinerary status is set, as checked further down.
        int[] expected = {1, 1, 0, 0, 1, 1, 1};
        for (int kind = 0; kind < expected.length; kind++) {
            assertEquals(PendingSyncActivity.KINDS[kind], expected[kind], listed(screen, kind));
        }

        OfflineMainActivity offMain = new OfflineMainActivity(app);
        offMain.UpdateDTRStatus("1");
        offMain.UpdateItineraryStatus("1");
        offMain.UpdateLiquidationHStatus("1");
        offMain.UpdateReimbursementHStatus("1");
        offMain.UpdateSalesOrderHStatus("1");
        // Only positions 4 onward are rechecked on the open screen; the first kinds are rechecked
        // on a fresh screen below.
        for (int kind = 4; kind < expected.length; kind++) {
            assertEquals(PendingSyncActivity.KINDS[kind], 0, listed(screen, kind));
        }
        screen = Robolectric.buildActivity(PendingSyncActivity.class).setup().get();
        assertEquals(0, listed(screen, 0));
        assertEquals(0, listed(screen, 1));
        assertEquals(1, listed(screen, 2));
        ((RecyclerView) screen.findViewById(R.id.rv_pendingSync)).getChildAt(0).performClick();
        assertEquals("a visit already sent is not deleted", 1,
                ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        assertEquals(0, listed(screen, 4));
        SalesOrderTest.upGoesBack(screen);
    }

    @Test
    public void editedItineraryRowShowsItsNewValues() {
        PendingSyncActivity screen = Robolectric.buildActivity(PendingSyncActivity.class).setup().get();
        listed(screen, 1);
        RecyclerView visits = screen.findViewById(R.id.rv_pendingSync);
        // Empty outcome fields still print their labels, separated by vertical bars.
        assertEquals("OOTV:  | Inventory:  | Collection:  | Booked Sales: ",
                ((TextView) visits.getChildAt(0).findViewById(R.id.tv_rvItiOutcome)).getText().toString());
        visits.getChildAt(0).performClick();
        // The first option of the row dialog opens the edit form; the second option, used at the
        // end, removes the row.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_editOOTV)).setText("Order booked");
        ((EditText) form.findViewById(R.id.et_editBookedSales)).setText("2500");
        // Saving the form posts the list refresh, so the looper is idled before the list is laid
        // out again.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = SalesOrderTest.laidOut(screen, R.id.rv_pendingSync);
        assertEquals("OOTV: Order booked | Inventory:  | Collection:  | Booked Sales: 2500",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_rvItiOutcome)).getText().toString());

        list.getChildAt(0).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        // Removing the only pending visit leaves the list with zero rows.
        assertEquals(0, SalesOrderTest.laidOut(screen, R.id.rv_pendingSync).getAdapter().getItemCount());
    }
}
