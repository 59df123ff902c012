/*
 * Plans client visits through the customer dialog, date picker and time pickers of
 * SetupItineraryActivity under Robolectric. It then checks the rows the itinerary list shows, and
 * that a visit missing its customer or date is refused without storing anything.
 */
package com.example.fascladedtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import RenroRio.OfflineSetupItineraryActivity;

@RunWith(RobolectricTestRunner.class)
public class SetupItineraryTest {

    @Before
    public void device() {
        DashboardTest.loggedIn(RuntimeEnvironment.getApplication(), "PL-0107");
    }

    /** Plans one visit through the screen's pickers; a null day leaves the date empty. */
    static void planVisit(SetupItineraryActivity screen, Calendar day, int fromHour, int toHour, String potv) {
        screen.findViewById(R.id.btn_itiCustomer).performClick();
        // Chooses the first customer the dialog lists, which the assertions expect to be Greenleaf
        // Grocery.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        if (day != null) {
            screen.findViewById(R.id.et_itiDate).performClick();
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Sets the picker to the given day; the month stays zero-based, as both Calendar and
            // DatePickerDialog use it.
            date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs what the positive click queued on the main looper, so the date is in its field
            // before the time pickers open.
            shadowOf(Looper.getMainLooper()).idle();
        }
        pickTime(screen, R.id.et_itiTimeFrom, fromHour);
        pickTime(screen, R.id.et_itiTimeTo, toHour);
        ((TextView) screen.findViewById(R.id.et_itiPOTV)).setText(potv);
        screen.findViewById(R.id.btn_itiSave).performClick();
    }

    private static void pickTime(SetupItineraryActivity screen, int field, int hour) {
        screen.findViewById(field).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are always 0, so hour 9 becomes 09:00 in the list.
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String row(ListView list, int position, int id) {
        // getView with no view to reuse builds the row directly, so no layout pass is needed to
        // read it.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void visitsForTodayAndTomorrowAreListedWithTheirTimes() throws Exception {
        SetupItineraryActivity screen = Robolectric.buildActivity(SetupItineraryActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        // Today's visit is planned first and is expected at position 0, tomorrow's at position 1.
        planVisit(screen, today, 9, 10, "Stock count");
        planVisit(screen, tomorrow, 14, 15, "Collection");

        ListView list = screen.findViewById(R.id.lv_itinerary);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Greenleaf Grocery", row(list, 0, R.id.tv_lyItineraryName));
        assertEquals("09:00-10:00", row(list, 0, R.id.tv_lyItineraryTime));
        // The list's date is not zero-padded: a visit on the fifth of March shows as year-3-5, not
        // year-03-05.
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH),
                row(list, 0, R.id.tv_lyItineraryDate));
        assertEquals("14:00-15:00", row(list, 1, R.id.tv_lyItineraryTime));
        assertEquals("Collection", row(list, 1, R.id.tv_lyItineraryPOTV));
        // The code is "ITI-" plus the employee number and a trailing part that the test does not
        // pin down.
        assertTrue(row(list, 1, R.id.tv_lyItineraryCode).startsWith("Code: ITI-PL-0107-"));
        ItineraryAttendanceTest.leavesCursorClosed(screen.offSetupItinerary, screen.offSetupItinerary::getItineraryLastID);
    }

    @Test
    public void visitWithoutCustomerOrDateIsRefused() {
        SetupItineraryActivity screen = Robolectric.buildActivity(SetupItineraryActivity.class).setup().get();
        pickTime(screen, R.id.et_itiTimeFrom, 9);
        pickTime(screen, R.id.et_itiTimeTo, 10);
        // Times alone are not enough: with no customer and no date the save is refused.
        screen.findViewById(R.id.btn_itiSave).performClick();
        assertEquals("Please fill up the missing fields.", ShadowToast.getTextOfLatestToast());

        // A chosen customer without a date is refused the same way, and the last itinerary ID
        // stays 0, so neither attempt stored a row.
        planVisit(screen, null, 9, 10, "Stock count");
        assertEquals("Please fill up the missing fields.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new OfflineSetupItineraryActivity(screen).getItineraryLastID().intValue());
        SalesOrderTest.upGoesBack(screen);
    }
}
