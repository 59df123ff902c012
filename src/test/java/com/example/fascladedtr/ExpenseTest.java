/*
 * Exercises the liquidation and reimbursement forms: lines are added one at a time, then saving
 * writes a header and its lines to the local database, while leaving without saving discards the
 * lines already added. Setup signs in PL-0107 and stores two expense types, one department and one
 * particular for the spinners and lookups. The query helper opens the database through
 * SQLiteDatabaseSetup and moves the cursor to the first row before returning it.
 */
package com.example.fascladedtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import RenroRio.OfflineLoginActivity;
import RenroRio.SQLiteDatabaseSetup;

@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {

    private Application app;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        DashboardTest.loggedIn(app, "PL-0107");
        OfflineLoginActivity offLogin = new OfflineLoginActivity(app);
        // The spinner lists the expense types in insertion order, so position 1 is EXP-02, as the
        // assertions below expect.
        offLogin.InsertExpenseType("EXP-01", "Transportation");
        offLogin.InsertExpenseType("EXP-02", "Meals");
        offLogin.InsertDepartment("1", "Sales");
        offLogin.InsertParticulars("1", "Client visit");
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private Cursor query(String sql) {
        Cursor cursor = new SQLiteDatabaseSetup(app).getReadableDatabase().rawQuery(sql, null);
        // Moving to the first row lets callers read columns straight away; on an empty result the
        // move fails and only getCount is meaningful.
        cursor.moveToFirst();
        return cursor;
    }

    @Test
    public void liquidationSavesItsLinesAndTheAmountLeft() {
        LiquidationActivity screen = Robolectric.buildActivity(LiquidationActivity.class).setup().get();
        type(screen, R.id.et_liqDate, "2026-12-17");
        ((Spinner) screen.findViewById(R.id.sp_liqType)).setSelection(1);
        // With no lines yet, the line check fires first, even though "." is not a valid amount.
        type(screen, R.id.et_liqAmountReceived, ".");
        screen.findViewById(R.id.btn_liqSave).performClick();
        assertEquals("Please add at least one line.", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_liqReceiptDate, "2026-12-16");
        type(screen, R.id.et_liqDescription, "Taxi");
        type(screen, R.id.et_liqAmount, "350.50");
        screen.findViewById(R.id.btn_liqAddLine).performClick();
        type(screen, R.id.et_liqReceiptDate, "2026-12-16");
        type(screen, R.id.et_liqDescription, "Lunch with client");
        type(screen, R.id.et_liqAmount, "1200");
        screen.findViewById(R.id.btn_liqAddLine).performClick();
        screen.findViewById(R.id.btn_liqSave).performClick();
        // Now that two lines exist, "." still counts as no amount received, so the header check
        // refuses the save.
        assertEquals("Please fill up the date, type and amount received.", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_liqAmountReceived, "2000");
        screen.findViewById(R.id.btn_liqSave).performClick();
        assertTrue(screen.isFinishing());

        Cursor header = query("Select Type, AmountReceived, DisRefAmount, Code, EmployeeNumber from LiquidationH");
        assertEquals(1, header.getCount());
        assertEquals("EXP-02", header.getString(0));
        assertEquals(2000, header.getDouble(1), 0.001);
        // The amount left is the amount received minus the line total: 2000 − (350.50 + 1200) =
        // 449.5.
        assertEquals(449.5, header.getDouble(2), 0.001);
        // The first liquidation of PL-0107 gets the code LIQ-PL-0107-1, and both lines are stored
        // under it.
        assertEquals("LIQ-PL-0107-1", header.getString(3));
        assertEquals(2, query("Select ID from LiquidationL where Code = 'LIQ-PL-0107-1'").getCount());
    }

    @Test
    public void reimbursementSavesItsLinesAndTheirTotal() {
        ReimbursementActivity screen = Robolectric.buildActivity(ReimbursementActivity.class).setup().get();
        type(screen, R.id.et_rmbDate, "2026-12-17");
        screen.findViewById(R.id.btn_rmbSave).performClick();
        assertEquals("Please add at least one line.", ShadowToast.getTextOfLatestToast());
        // A refused save writes no header.
        assertEquals(0, query("Select ID from ReimbursementH").getCount());

        type(screen, R.id.et_rmbLineDate, "2026-12-15");
        type(screen, R.id.et_rmbAmount, "150");
        type(screen, R.id.et_rmbActivity, "Delivery follow-up");
        type(screen, R.id.et_rmbClient, "Greenleaf Grocery");
        screen.findViewById(R.id.btn_rmbAddLine).performClick();
        type(screen, R.id.et_rmbLineDate, "2026-12-16");
        ((Spinner) screen.findViewById(R.id.sp_rmbExpenseType)).setSelection(1);
        type(screen, R.id.et_rmbAmount, "75.50");
        screen.findViewById(R.id.btn_rmbAddLine).performClick();
        SalesOrderTest.laidOut(screen, R.id.rv_rmbLines);
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.rv_rmbLines)).getAdapter().getItemCount());
        // Before saving, the lookup finds no lines under the code RMB-PL-0107-9.
        assertEquals(0, screen.offReimbursement.RetrieveReimbursementL("RMB-PL-0107-9").getItemCount());
        screen.findViewById(R.id.btn_rmbSave).performClick();
        assertTrue(screen.isFinishing());

        Cursor header = query("Select Amount, Code from ReimbursementH");
        assertEquals(1, header.getCount());
        // The header amount is the sum of the two lines: 150 + 75.50 = 225.5.
        assertEquals(225.5, header.getDouble(0), 0.001);
        Cursor line = query("Select AccountTitle, Department, Particulars, Client from ReimbursementL order by ID");
        assertEquals(2, line.getCount());
        assertEquals("EXP-01", line.getString(0));
        assertEquals("Sales", line.getString(1));
        // The department and particular are the only ones stored in setup, and the client is the
        // one typed for the first line.
        assertEquals("Client visit", line.getString(2));
        assertEquals("Greenleaf Grocery", line.getString(3));
    }

    @Test
    public void liquidationLeftWithoutSavingDropsItsLines() {
        LiquidationActivity screen = Robolectric.buildActivity(LiquidationActivity.class).setup().get();
        type(screen, R.id.et_liqReceiptDate, "2026-12-16");
        type(screen, R.id.et_liqDescription, "Taxi");
        type(screen, R.id.et_liqAmount, "350");
        screen.findViewById(R.id.btn_liqAddLine).performClick();

        SalesOrderTest.upGoesBack(screen);

        // The line added before going back is not found afterwards.
        assertEquals(0, query("Select ID from LiquidationL").getCount());
    }

    @Test
    public void reimbursementLeftWithoutSavingDropsItsLines() {
        ReimbursementActivity screen = Robolectric.buildActivity(ReimbursementActivity.class).setup().get();
        type(screen, R.id.et_rmbLineDate, "2026-12-15");
        type(screen, R.id.et_rmbAmount, "150");
        screen.findViewById(R.id.btn_rmbAddLine).performClick();

        // This test covers the back key, where the liquidation test uses upGoesBack instead.
        screen.onBackPressed();

        assertEquals(0, query("Select ID from ReimbursementL").getCount());
    }
}
