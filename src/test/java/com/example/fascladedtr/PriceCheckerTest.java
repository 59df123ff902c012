/*
 * Drives the price checker screen under Robolectric. A logged-in PL-0107 user with one stored oil
 * item picks a client and a product from dialogs, saves two inquiries and reads them back from the
 * screen's list.
 */
package com.example.fascladedtr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import org.robolectric.shadows.ShadowToast;

import RenroRio.OfflineLoginActivity;

@RunWith(RobolectricTestRunner.class)
public class PriceCheckerTest {

    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        DashboardTest.loggedIn(app, "PL-0107");
        // Cooking Oil 1L at 95.50 for company PL is the product the search "oil" has to find.
        new OfflineLoginActivity(app).InsertItems("I-PL-101", "Cooking Oil 1L", "Oil", "Oil", "BTL", "95.50", "VOT", "PL");
    }

    private static void pick(PriceCheckerActivity screen, int button) {
        screen.findViewById(button).performClick();
        // Takes the dialog the click just opened and chooses its first entry, so each pick lands
        // on the first client or product listed.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
    }

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void inquiriesAreListedAndABlankAskingPriceShowsZero() {
        PriceCheckerActivity screen = Robolectric.buildActivity(PriceCheckerActivity.class).setup().get();
        pick(screen, R.id.btn_pcClient);
        // With a client but no product the save is refused with a toast; the count of two below
        // shows it stored nothing.
        screen.findViewById(R.id.btn_pcSave).performClick();
        assertEquals("Please select the client and the product.", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_pcSearchProduct)).setText("oil");
        pick(screen, R.id.btn_pcProduct);
        ((EditText) screen.findViewById(R.id.et_pcQuantity)).setText("10");
        ((EditText) screen.findViewById(R.id.et_pcAskingPrice)).setText("90");
        screen.findViewById(R.id.btn_pcSave).performClick();
        pick(screen, R.id.btn_pcClient);
        pick(screen, R.id.btn_pcProduct);
        ((EditText) screen.findViewById(R.id.et_pcQuantity)).setText("5");
        screen.findViewById(R.id.btn_pcSave).performClick();

        RecyclerView list = SalesOrderTest.laidOut(screen, R.id.rv_priceCheck);
        assertEquals(2, list.getAdapter().getItemCount());
        // The newest inquiry comes first: the second save is numbered PC-PL-0107-2 and its blank
        // asking price shows as 0, while the first keeps its 90.
        assertEquals("PC-PL-0107-2", row(list, 0, R.id.tv_rvPCInquiryNo));
        assertEquals("Asking Price: 0", row(list, 0, R.id.tv_rvPCAskingPrice));
        assertEquals("Asking Price: 90", row(list, 1, R.id.tv_rvPCAskingPrice));
        assertEquals("Product: Cooking Oil 1L", row(list, 1, R.id.tv_rvPCProductName));
        assertEquals("Client: Greenleaf Grocery", row(list, 1, R.id.tv_rvPCClientName));
        SalesOrderTest.upGoesBack(screen);
    }
}
