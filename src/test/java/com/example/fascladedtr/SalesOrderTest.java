/*
 * Walks a sales order through its three screens under Robolectric: the customer list filtered by
 * company, the order screen where item rows get a quantity and a tax choice, and the line review
 * that saves the header. It then reads the SalesOrderH and SalesOrderL tables to check the totals.
 * It also checks that refused saves and a left order store nothing.
 */
package com.example.fascladedtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import RenroRio.OfflineLoginActivity;
import RenroRio.OfflineOrderListActivity;

@RunWith(RobolectricTestRunner.class)
public class SalesOrderTest {

    private Application app;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        DashboardTest.loggedIn(app, "PL-0107");
        OfflineLoginActivity offLogin = new OfflineLoginActivity(app);
        offLogin.InsertCustomers("C-PL-002", "Sunrise Mart", "45 Mabini St, Pasig", "Ben Reyes", "PL");
        // The KPP customer must stay out of the PL list, so searchNarrowsTheCustomerList counts
        // only two PL rows.
        offLogin.InsertCustomers("C-KPP-001", "Harbor Foods", "8 Osmena Blvd, Cebu", "Carla Lim", "KPP");
        offLogin.InsertItems("I-PL-100", "Rice 25kg", "Grains", "Rice", "SACK", "1250.00", "VOT", "PL");
        offLogin.InsertItems("I-PL-101", "Cooking Oil 1L", "Oil", "Oil", "BTL", "95.50", "VOT", "PL");
    }

    static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // RecyclerView creates no child views until it is measured and laid out. A 1080 by 5000
        // area is tall enough for the rows these tests touch, so getChildAt can reach each one.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The toolbar's Up arrow finishes the screen, as the back key does. */
    static void upGoesBack(Activity screen) {
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    private static void addLine(RecyclerView items, int position, String quantity, int taxCode) {
        View row = items.getChildAt(position);
        ((EditText) row.findViewById(R.id.et_rvItemQty)).setText(quantity);
        ((Spinner) row.findViewById(R.id.sp_rvItemTax)).setSelection(taxCode);
        row.findViewById(R.id.btn_rvItemAdd).performClick();
    }

    @Test
    public void orderWithTwoLinesSavesAHeaderWithTheirSum() {
        Intent pick = new Intent(app, CustomerListActivity.class).putExtra("COMPANY", "PL");
        CustomerListActivity customers = Robolectric.buildActivity(CustomerListActivity.class, pick).setup().get();
        // The first PL customer row starts the order screen for C-PL-001, with the code passed as
        // an extra.
        laidOut(customers, R.id.rv_CustomerList).getChildAt(0).performClick();
        Intent order = shadowOf(customers).getNextStartedActivity();
        assertEquals("C-PL-001", order.getStringExtra("CUSTOMERCODE"));

        SalesOrderActivity sales = Robolectric.buildActivity(SalesOrderActivity.class, order).setup().get();
        RecyclerView items = laidOut(sales, R.id.rv_soItems);
        addLine(items, 0, "2", 1);
        // Adding the same item again still leaves one line for it: the review counts two lines,
        // and the rice total stays at 2 x 1250.
        addLine(items, 0, "2", 1);
        addLine(items, 1, "3", 2);
        // "." is no number, so this add is refused with the toast below, and the oil line keeps
        // its quantity of 3.
        addLine(items, 1, ".", 2);
        assertEquals("Please enter the quantity and select the tax code.", ShadowToast.getTextOfLatestToast());
        sales.findViewById(R.id.btn_soReview).performClick();
        // The review screen is started for a result; its intent is reused to build the review
        // activity directly.
        Intent review = shadowOf(sales).getNextStartedActivityForResult().intent;

        OrderListActivity lines = Robolectric.buildActivity(OrderListActivity.class, review).setup().get();
        assertEquals(2, laidOut(lines, R.id.rv_olLines).getAdapter().getItemCount());
        ((EditText) lines.findViewById(R.id.et_olDeliveryDate)).setText("2026-12-20");
        ((EditText) lines.findViewById(R.id.et_olCustomerRefNo)).setText("PO-7788");
        lines.findViewById(R.id.btn_olSave).performClick();
        // The second click must not store a second header; the query below finds exactly one.
        lines.findViewById(R.id.btn_olSave).performClick();
        assertTrue(lines.isFinishing());

        Cursor header = new OfflineOrderListActivity(app).getReadableDatabase().rawQuery(
                "Select TotalPaymentDue, CustomerCode, Company, AddedByuser, TotalBeforeDiscount from SalesOrderH", null);
        assertEquals(1, header.getCount());
        header.moveToFirst();
        // 2 x 1250.00 + 3 x 95.50 = 2786.50 before tax. The rice line's tax of 300.00, 12% of its
        // 2500, raises the amount due to 3086.50, so the oil line with tax choice 2 adds none.
        assertEquals(3086.5, header.getDouble(0), 0.001);
        assertEquals(2786.5, header.getDouble(4), 0.001);
        assertEquals("C-PL-001", header.getString(1));
        assertEquals("PL", header.getString(2));
        assertEquals("PL-0107", header.getString(3));
        header.close();
        Cursor tax = new OfflineOrderListActivity(app).getReadableDatabase().rawQuery(
                "Select TotalTax from SalesOrderL where ItemCode = ?", new String[]{"I-PL-100"});
        tax.moveToFirst();
        assertEquals("300.00", tax.getString(0));
        tax.close();
    }

    @Test
    public void savingWithNoLineIsRefusedAndALeftOrderDropsItsLines() {
        Intent order = new Intent(app, SalesOrderActivity.class).putExtra("CUSTOMERCODE", "C-PL-001").putExtra("COMPANY", "PL");
        SalesOrderActivity sales = Robolectric.buildActivity(SalesOrderActivity.class, order).setup().get();
        addLine(laidOut(sales, R.id.rv_soItems), 0, "1", 3);
        sales.findViewById(R.id.btn_soReview).performClick();
        OrderListActivity lines = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(sales).getNextStartedActivityForResult().intent).setup().get();
        laidOut(lines, R.id.rv_olLines).getChildAt(0).findViewById(R.id.btn_rvOrderRemove).performClick();
        // Removing the only line leaves the order's transaction with no items.
        assertEquals(0, lines.offOrderList.RetrieveItemsOrder(lines.transNo).getItemCount());

        lines.findViewById(R.id.btn_olSave).performClick();
        assertEquals("Please add at least one item.", ShadowToast.getTextOfLatestToast());
        assertFalse(lines.isFinishing());
        upGoesBack(lines);

        addLine(laidOut(sales, R.id.rv_soItems), 0, "1", 3);
        // Backing out of an order that has a line deletes its lines and stores no header, so
        // neither the transaction nor any sales ID remains.
        sales.onBackPressed();
        assertFalse(new OfflineOrderListActivity(app).checkSalesOrder(sales.transNo));
        assertEquals(0, new OfflineOrderListActivity(app).getSalesLastID().intValue());
    }

    @Test
    public void searchNarrowsTheCustomerList() {
        Intent pick = new Intent(app, CustomerListActivity.class).putExtra("COMPANY", "PL");
        CustomerListActivity customers = Robolectric.buildActivity(CustomerListActivity.class, pick).setup().get();
        assertEquals(2, laidOut(customers, R.id.rv_CustomerList).getAdapter().getItemCount());

        ((EditText) customers.findViewById(R.id.et_searchClients)).setText("sunrise");

        // The list is laid out again after the text change so that its filtered rows exist;
        // lower-case "sunrise" still matches Sunrise Mart.
        assertEquals(1, laidOut(customers, R.id.rv_CustomerList).getAdapter().getItemCount());
        upGoesBack(customers);
    }
}
