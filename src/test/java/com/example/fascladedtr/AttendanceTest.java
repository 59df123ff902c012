/*
 * Drives the attendance screens under Robolectric with a simulated GPS fix, geocoder and camera,
 * then checks what lands in the local database. Each test starts from a device with one employee
 * number stored, location and camera permissions granted, and GPS on. The shared helpers feed a
 * fix and a selfie into the capture screen and then confirm a time in or a time out. The main test
 * records both, then reads back the single row, the list screen, and what another employee sees
 * after a logout and a new login.
 */
package com.example.fascladedtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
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

import java.util.List;
import java.util.Locale;

import RenroRio.OfflineAttendanceActivity;
import RenroRio.OfflineLoginActivity;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    private Application app;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        new OfflineLoginActivity(app).InsertEmpNumber("PL-0107");
        deviceWithGpsAndCamera(app);
    }

    /**
     * Grants the two permissions and turns the GPS provider on; it is static and package-level, so
     * other test classes in the package can call it too.
     */
    static void deviceWithGpsAndCamera(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Gives the screen a GPS fix with its address, then a selfie from the camera. */
    static void selfieAndLocation(Activity screen, GetLocation getLocation, int selfieView) {
        // The geocoder's shadow answers reverse lookups with this one address, so the screen's
        // address label is known in advance.
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "12 Rizal Ave, Makati");
        shadowOf(getLocation.geocoder).setFromLocation(List.of(address));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(14.5547);
        fix.setLongitude(121.0244);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling the main looper delivers the queued fix to the screen before the selfie step.
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(selfieView).performClick();
        // Clicking the selfie view starts an activity for result. Its intent is taken back here
        // and answered with an 8 by 8 bitmap under the "data" extra, the key in which a camera
        // thumbnail comes back.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        Bitmap selfie = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", selfie));
    }

    /** Opens the time in / time out screen, takes the selfie and confirms the record. */
    private void recordWithSelfieAndLocation(int buttonId) {
        AttendanceTimeInOut screen = Robolectric.buildActivity(AttendanceTimeInOut.class).setup().get();
        selfieAndLocation(screen, screen.getLocation, R.id.iv_TimeInOut);
        assertEquals("Current Location: 12 Rizal Ave, Makati",
                ((TextView) screen.findViewById(R.id.tv_attendAddress)).getText().toString());

        screen.findViewById(buttonId).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void timeInThenTimeOutLeavesOneRecordListedWithItsDuration() {
        recordWithSelfieAndLocation(R.id.btn_attendTimeInRec);
        assertTrue(new OfflineAttendanceActivity(app).CheckDTRTimeIn());
        // Time out is expected to fill in the row that time in made rather than add a second one:
        // the query below finds exactly one.
        recordWithSelfieAndLocation(R.id.btn_attendTimeOutRec);

        Cursor records = new OfflineAttendanceActivity(app).getReadableDatabase()
                .rawQuery("Select dtrIn, dtrOut, AddressIn, LatitudeOut, ImageOut from DailyTimeRecord", null);
        assertEquals(1, records.getCount());
        records.moveToFirst();
        assertFalse(records.isNull(1));
        assertEquals("12 Rizal Ave, Makati", records.getString(2));
        assertEquals("14.5547", records.getString(3));
        assertFalse(records.getString(4).isEmpty());
        records.close();

        AttendanceActivity attendance = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        RecyclerView list = attendance.findViewById(R.id.rv_attendance);
        // Measuring and laying out the list makes it create its row views, so getChildAt(0) is not
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        // Both taps happen moments apart, so the shown duration is zero hours and zero minutes.
        assertEquals("Duration: 00 hr(s) 00 min(s)",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_rvAttDuration)).getText().toString());
        // With the record complete, Time In is offered again and Time Out is hidden.
        assertEquals(View.VISIBLE, attendance.findViewById(R.id.btn_timeIn).getVisibility());
        assertEquals(View.INVISIBLE, attendance.findViewById(R.id.btn_timeOut).getVisibility());
        SalesOrderTest.upGoesBack(attendance);

        // After PL-0107 logs out with the positive answer and another employee logs in, the list
        // is empty for that employee.
        DashboardTest.loggedIn(app, "PL-0107");
        DashboardTest.logOut(Robolectric.buildActivity(MainActivity.class).setup().get(), DialogInterface.BUTTON_POSITIVE);
        DashboardTest.loggedIn(app, "PL-0001");
        attendance = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) attendance.findViewById(R.id.rv_attendance)).getAdapter().getItemCount());
    }

    @Test
    public void withGpsOffNeitherButtonIsEnabledEvenWithAutomaticTime() {
        // Automatic time and time zone are both turned on, so only the disabled GPS is left to
        // explain the disabled buttons.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        AttendanceActivity attendance = Robolectric.buildActivity(AttendanceActivity.class).setup().get();

        assertFalse(attendance.findViewById(R.id.btn_timeIn).isEnabled());
        assertFalse(attendance.findViewById(R.id.btn_timeOut).isEnabled());
    }

    @Test
    public void timeInWithoutSelfieIsRefused() {
        AttendanceTimeInOut screen = Robolectric.buildActivity(AttendanceTimeInOut.class).setup().get();

        screen.findViewById(R.id.btn_attendTimeInRec).performClick();

        // Without a selfie nothing is recorded: no open time in exists, and the lookup returns the
        // string "false".
        assertEquals("Please take a selfie", ShadowToast.getTextOfLatestToast());
        assertFalse(new OfflineAttendanceActivity(app).CheckDTRTimeIn());
        assertEquals("false", new OfflineAttendanceActivity(app).RetrieveLastTimeInAttendance());
        SalesOrderTest.upGoesBack(screen);
    }
}
