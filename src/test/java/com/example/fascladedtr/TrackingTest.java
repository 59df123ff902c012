package com.example.fascladedtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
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

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Before
    public void syncedRecords() throws Exception {
        ManualSyncTest.pendingRecordsAndAnEmptyWebTool(RuntimeEnvironment.getApplication());
        // Each test starts after these helpers have run; the rows asserted below come from the web
        // tool's replies.
        ManualSyncTest.sync();
    }

    /** Opens the screen and waits for the web tool's list. */
    private static RecyclerView listed(Activity screen, int list) throws Exception {
        // The list has no adapter until the screen has its reply, so this polls the looper until
        // one is set; runUntil fails the test after 60 seconds.
        WebToolRule.runUntil(() -> ((RecyclerView) screen.findViewById(list)).getAdapter() != null);
        return SalesOrderTest.laidOut(screen, list);
    }

    private static String row(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_rvTracking)).getText().toString();
    }

    @Test
    public void soMonitoringListsTheOrderAndItsPickList() throws Exception {
        SOMonitoringActivity screen = Robolectric.buildActivity(SOMonitoringActivity.class).setup().get();
        RecyclerView orders = listed(screen, R.id.rv_soMonitoring);
        assertEquals(1, orders.getAdapter().getItemCount());
        assertTrue(row(orders, 0).startsWith("SO-PL-0107-1 - C-PL-001"));

        orders.getChildAt(0).performClick();
        // The dialog is awaited through runUntil rather than read at once, until an AlertDialog is
        // the latest dialog shown.
        WebToolRule.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog pickList = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, pickList.getListView().getAdapter().getCount());
        // The entry shows quantity x unit price = line total: 2 x 1250.00 = 2500.00.
        assertEquals("Rice 25kg (I-PL-100)\n2 x 1250.00 = 2500.00", pickList.getListView().getAdapter().getItem(0).toString());
        SalesOrderTest.upGoesBack(screen);
    }

    @Test
    public void salesTrackingListsTheVisit() throws Exception {
        SalesTrackingActivity screen = Robolectric.buildActivity(SalesTrackingActivity.class).setup().get();
        RecyclerView visits = listed(screen, R.id.rv_salesTracking);
        assertEquals(1, visits.getAdapter().getItemCount());
        // The row starts with the employee and the customer, then the time in and its location.
        assertTrue(row(visits, 0).startsWith("Maria Santos - Greenleaf Grocery\nIn: 2026-12-18 09:05:00, Makati"));
        SalesOrderTest.upGoesBack(screen);
    }

    @Test
    public void dtrTrackingListsTheRecordsAndTheSearchNarrowsThem() throws Exception {
        DTRTrackingActivity screen = Robolectric.buildActivity(DTRTrackingActivity.class).setup().get();
        RecyclerView records = listed(screen, R.id.rv_salesDTRTracking);
        assertEquals(2, records.getAdapter().getItemCount());

        ((EditText) screen.findViewById(R.id.et_searchSalesDTR)).setText("santos");

        // The narrowed list is read with no further wait on the web tool, only a fresh layout.
        records = SalesOrderTest.laidOut(screen, R.id.rv_salesDTRTracking);
        assertEquals(1, records.getAdapter().getItemCount());
        assertEquals("Maria Santos (PL-0107)\nIn: 2026-12-17 08:00:00, Makati\nOut: 2026-12-17 17:00:00, Makati", row(records, 0));
        SalesOrderTest.upGoesBack(screen);
    }
}
