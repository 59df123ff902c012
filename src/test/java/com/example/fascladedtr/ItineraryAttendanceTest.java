/*
 * Walks one itinerary visit through its whole life under Robolectric: time in, the visit task with
 * a drawn signature, and time out. It then checks that the attendance list shows the finished
 * visit. The setup schedules a single visit for today on a device given fake GPS and camera.
 * Between steps the test reopens screens to check which buttons show. It also uses reflection to
 * confirm that the offline helpers close the cursor they keep in a field after each lookup. The
 * steps must run in this order because each screen reads what the previous one stored.
 */
package com.example.fascladedtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import RenroRio.OfflineItineraryAttendanceActivity;
import RenroRio.OfflineItineraryInOut;
import RenroRio.OfflineItineraryTaskActivity;
import RenroRio.OfflineSetupItineraryActivity;

@RunWith(RobolectricTestRunner.class)
public class ItineraryAttendanceTest {

    private Application app;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        DashboardTest.loggedIn(app, "PL-0107");
        AttendanceTest.deviceWithGpsAndCamera(app);
        // The pattern uses single M and d, so months and days carry no leading zero; the fifth of
        // March ends in -3-5.
        String today = new SimpleDateFormat("yyyy-M-d").format(new Date());
        new OfflineSetupItineraryActivity(app).InsertSetupItinerary(today, "09:00", "10:00", "PL-0107", "ITI-PL-0107-1",
                "Greenleaf Grocery", "12 Rizal Ave, Makati", "Stock count", "Ana Cruz", "PL");
    }

    /**
     * With pickFirstVisit the first row of today's visit list is clicked before recording; the
     * later calls pass false because the test expects the open visit to be used without a pick.
     */
    private ItineraryTimeInOut record(boolean pickFirstVisit) {
        ItineraryTimeInOut screen = Robolectric.buildActivity(ItineraryTimeInOut.class).setup().get();
        if (pickFirstVisit) {
            shadowOf((ListView) screen.findViewById(R.id.lv_itiToday)).performItemClick(0);
        }
        // A selfie and a location are supplied before the record button, so a refusal can only
        // come from the visit state.
        AttendanceTest.selfieAndLocation(screen, screen.getLocation, R.id.iv_itiSelfie);
        screen.findViewById(R.id.btn_itiRecord).performClick();
        return screen;
    }

    private static void sign(View pad) {
        // Runs queued main-looper work first so the pad has finished any pending setup before the
        // touches arrive.
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // One down, two moves and an up, all sharing the same down time, form a single stroke from
        // (10,10) through (40,30) to (80,20).
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 80, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 80, 20, 0));
    }

    /** Each lookup, run where it finds its row, closes the cursor that the helper keeps. */
    static void leavesCursorClosed(Object helper, Runnable... lookups) throws Exception {
        // getDeclaredField sees only fields declared on the helper's own class, so a helper that
        // inherits the cursor field would throw NoSuchFieldException.
        Field cursor = helper.getClass().getDeclaredField("cursor");
        cursor.setAccessible(true);
        for (int i = 0; i < lookups.length; i++) {
            // Clearing the field first makes each assertion check the cursor that this lookup
            // opened, not one left by the previous lookup; a lookup that never assigns a cursor
            // fails with NullPointerException on the cast.
            cursor.set(helper, null);
            lookups[i].run();
            assertTrue("lookup " + i, ((Cursor) cursor.get(helper)).isClosed());
        }
    }

    @Test
    public void visitGoesThroughTimeInTaskAndTimeOutIntoTheList() throws Exception {
        assertTrue(record(true).isFinishing());

        // The visit task is not done yet, so recording again is refused with a toast and the
        // screen stays open.
        ItineraryTimeInOut early = record(false);
        assertEquals("Please finish the visit task first", ShadowToast.getTextOfLatestToast());
        assertFalse(early.isFinishing());
        SalesOrderTest.upGoesBack(early);
        OfflineItineraryInOut inOut = early.offItineraryInOut;
        // All four lookups run while the time-in row exists, so each finds its row.
        leavesCursorClosed(inOut, inOut::getEmpID, inOut::CheckItineraryDTRTimeIn, inOut::getClientName, inOut::RetrieveItineraryClient);
        ItineraryAttendanceActivity home = Robolectric.buildActivity(ItineraryAttendanceActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_itiTask).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_itiTimeOut).getVisibility());

        SalesOrderTest.upGoesBack(home);
        SalesOrderTest.upGoesBack(Robolectric.buildActivity(ItineraryTaskActivity.class).setup().get());
        ItineraryTaskActivity task = Robolectric.buildActivity(ItineraryTaskActivity.class).setup().get();
        OfflineItineraryTaskActivity taskData = task.offItineraryTask;
        leavesCursorClosed(taskData, taskData::getItineraryCode, () -> taskData.RetrieveTaskDetails("ITI-PL-0107-1"));
        assertEquals("Greenleaf Grocery", ((TextView) task.findViewById(R.id.tv_taskClient)).getText().toString());
        ((EditText) task.findViewById(R.id.et_taskOOTV)).setText("Order booked");
        ((EditText) task.findViewById(R.id.et_taskBookedSales)).setText("2500");
        task.findViewById(R.id.btn_taskSave).performClick();
        // Without a signature the save is refused even though both text fields are filled.
        assertFalse(task.isFinishing());
        sign(task.findViewById(R.id.sp_taskSignature));
        task.findViewById(R.id.btn_taskSave).performClick();
        assertTrue(task.isFinishing());
        // The flag comes back as a string, so it is compared with "false", not a boolean.
        assertEquals("false", new OfflineItineraryAttendanceActivity(app).checkITOOTV());
        leavesCursorClosed(inOut, () -> inOut.getItineraryCode("Greenleaf Grocery"));

        assertTrue(record(false).isFinishing());
        home = Robolectric.buildActivity(ItineraryAttendanceActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_itiTimeIn).getVisibility());
        RecyclerView list = home.findViewById(R.id.rv_itineraryAttendance);
        // A RecyclerView in a Robolectric activity has no children until it is measured and laid
        // out; the 1080 by 1920 box leaves room for the one row read below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Client: Greenleaf Grocery", ((TextView) list.getChildAt(0).findViewById(R.id.tv_rvIAttClient)).getText().toString());
        // Time-out follows time-in within the same run, so the duration shown rounds down to zero
        // minutes.
        assertEquals("Duration: 0min(s)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_rvIAttDuration)).getText().toString());
    }
}
