/*
 * Drives the two incident-report screens under Robolectric and reads the SQLite tables back to
 * check what they store. A save with a required field left blank must show the missing-fields
 * toast and write nothing. Once that field is filled, a second save must close the screen and
 * store exactly what was typed. Each test first opens a throwaway copy of the screen to check its
 * up button, then fills a fresh copy. The setup seeds one item so the item picker has a row to
 * choose.
 */
package com.example.fascladedtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import RenroRio.OfflineLoginActivity;
import RenroRio.SQLiteDatabaseSetup;

@RunWith(RobolectricTestRunner.class)
public class IncidentReportTest {

    private Application app;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        DashboardTest.loggedIn(app, "PL-0107");
        // Seeds the only item, so the item picker's first row resolves to it; that is why the
        // stored ItemCode is expected to equal this code.
        new OfflineLoginActivity(app).InsertItems("I-PL-100", "Rice 25kg", "Grains", "Rice", "SACK", "1250.00", "VOT", "PL");
    }

    /**
     * Casts without checking, so the id must belong to an EditText on that screen or the call
     * throws ClassCastException.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Leaves the cursor on the first row so callers can read columns at once; on an empty table
     * moveToFirst returns false and only getCount is meaningful. The cursor is not closed here.
     */
    private Cursor rows(String table) {
        Cursor cursor = new SQLiteDatabaseSetup(app).getReadableDatabase().rawQuery("Select * from " + table, null);
        cursor.moveToFirst();
        return cursor;
    }

    @Test
    public void productIncidentIsSavedWithWhatWasEntered() {
        SalesOrderTest.upGoesBack(Robolectric.buildActivity(IRProductActivity.class).setup().get());
        IRProductActivity screen = Robolectric.buildActivity(IRProductActivity.class).setup().get();
        screen.findViewById(R.id.btn_irpCustomer).performClick();
        // The picker is an AlertDialog list, and clicking its first row chooses the first
        // customer, which the assertions below expect to have code C-PL-001.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        screen.findViewById(R.id.btn_irpItem).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        type(screen, R.id.et_irpBatchNumber, "B-2211");
        type(screen, R.id.et_irpQuantity, "4");
        type(screen, R.id.et_irpExpiryDate, "2027-06-30");
        type(screen, R.id.et_irpIncidentDate, "2026-12-17");
        // Reason is still empty here, so the save must be refused and the IRProduct table must
        // stay empty.
        screen.findViewById(R.id.btn_irpSave).performClick();
        assertEquals("Please fill up the missing fields.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("IRProduct").getCount());

        type(screen, R.id.et_irpReason, "Torn sacks");
        screen.findViewById(R.id.btn_irpSave).performClick();
        // isFinishing after the click shows the screen closed itself once the save succeeded.
        assertTrue(screen.isFinishing());
        Cursor row = rows("IRProduct");
        assertEquals(1, row.getCount());
        assertEquals("C-PL-001", row.getString(row.getColumnIndexOrThrow("CustomerCode")));
        assertEquals("I-PL-100", row.getString(row.getColumnIndexOrThrow("ItemCode")));
        assertEquals("B-2211", row.getString(row.getColumnIndexOrThrow("BatchNumber")));
        assertEquals("2027-06-30", row.getString(row.getColumnIndexOrThrow("ExpiryDate")));
        assertEquals("Torn sacks", row.getString(row.getColumnIndexOrThrow("Reason")));
        // Company is never typed in this test, so the expected value must be supplied by the
        // screen rather than by a field.
        assertEquals("PL", row.getString(row.getColumnIndexOrThrow("Company")));
    }

    @Test
    public void employeeIncidentIsSavedWithWhatWasEntered() {
        SalesOrderTest.upGoesBack(Robolectric.buildActivity(IREmployeeActivity.class).setup().get());
        IREmployeeActivity screen = Robolectric.buildActivity(IREmployeeActivity.class).setup().get();
        type(screen, R.id.et_IREDateTime, "2026-12-17 10:30");
        type(screen, R.id.et_IREEmployee, "Pedro Garcia");
        type(screen, R.id.et_IREDescription, "Slipped while unloading");
        // Location and injury fields are still blank, so this save must be refused and the screen
        // must stay open.
        screen.findViewById(R.id.btn_IRESaveIncident).performClick();
        assertEquals("Please fill up the missing fields.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.et_IRElocation, "Pasig warehouse");
        type(screen, R.id.et_IREInjuryDamage, "Sprained ankle");
        screen.findViewById(R.id.btn_IRESaveIncident).performClick();
        assertTrue(screen.isFinishing());
        Cursor row = rows("IREmployee");
        assertEquals(1, row.getCount());
        assertEquals("Pedro Garcia", row.getString(row.getColumnIndexOrThrow("Employee")));
        // The date-time text is expected in IncidentDate exactly as typed, with no reformatting.
        assertEquals("2026-12-17 10:30", row.getString(row.getColumnIndexOrThrow("IncidentDate")));
        assertEquals("Pasig warehouse", row.getString(row.getColumnIndexOrThrow("Location")));
        assertEquals("Sprained ankle", row.getString(row.getColumnIndexOrThrow("DamageDescription")));
        assertEquals("PL", row.getString(row.getColumnIndexOrThrow("Company")));
    }
}
