/*
 * Reads the local Itinerary and ItineraryDTRCounter tables to report on visit attendance. It
 * answers whether a timed-in visit still lacks its OOTV value, whether a time-in session is open,
 * and what the latest time-in or in/out pair is as display text, and it builds a list adapter of
 * finished visits. Each method opens the inherited database, runs one or two queries and closes
 * its cursor before returning. The cursor fields are shared by the methods and replaced on every
 * call, so one instance should not run two of these queries at once. Failures are logged or
 * ignored, and the methods then return the text "false", false, or an unchanged adapter.
 */
package RenroRio;

import Adapter.AdapItineraryAttendanceActivity;

import Model.ItineraryAttendanceActivity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static android.content.ContentValues.TAG;

public class OfflineItineraryAttendanceActivity extends SQLiteDatabaseSetup
{
    Context context;
    Cursor cursor, cursor_rv_att;
    String query;
    /**
     * Rebuilt on every RetrieveItineraryAttendance call and passed to the adapter's constructor.
     */
    List<ItineraryAttendanceActivity> attendanceItiList;
    /**
     * Keeps the adapter from the last call that found rows, so a call that finds none returns this
     * earlier value, or null on a fresh instance.
     */
    AdapItineraryAttendanceActivity attendanceIAdapter;

    public OfflineItineraryAttendanceActivity(Context con)
    {
        super(con);
        context = con;
    }

    public String checkITOOTV()
    {
        String ID = "";
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Takes the first row that has a time-in but no OOTV; with several such rows, SQLite's
            // unordered result decides which ID comes back.
            String query_getDrDetails = "Select ID from Itinerary where OOTV IS NULL and IdtrIn is not null";
            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            if (cursor.moveToFirst()) {
                ID = (cursor.getString(0));
                cursor.close();
                return ID;
            }
            cursor.close();
        }catch (Exception e){

        }

        // The text "false" is returned both when no row matches and when the query throws.
        return "false";
    }
    public boolean CheckItineraryDTRTimeIn()
    {
        Boolean ifDTRTimeIn = false;
        String query = "SELECT * from ItineraryDTRCounter";
        try
        {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.rawQuery(query, null);

            // Any row in the counter table, whatever its value, counts as an open time-in;
            // OfflineItineraryInOut.InsertIDTRCounter adds such rows and InsertIDTROut clears
            // them.
            if(cursor.getCount() != 0)
                ifDTRTimeIn = true;
            cursor.close();
        }
        catch (Exception e)
        {
            Log.d(TAG, "CheckItineraryDTRTimeIn: " + e.toString());
            return ifDTRTimeIn;
        }

        return ifDTRTimeIn;
    }
    public String RetrieveLastTimeInItiAttendance()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // An open time-in returns only its time; otherwise the last entry returns "in=out"
        try {
            Date fTimeIn;
            // Any visit with a time-in and no time-out counts as open, and the first one found is
            // used.
            String query_getDrDetails = "Select IdtrIn, IdtrOut from Itinerary where IdtrOut is null and IdtrIn is not null";
            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            if (cursor.moveToFirst()) {

                // Stored times are 24-hour yyyy-MM-dd HH:mm:ss text, and only the clock part is
                // kept: a stored time of 14:05:00 becomes "02:05 PM" in an English locale.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                fTimeIn = df.parse(cursor.getString(0));
                SimpleDateFormat outputFormat  =   new SimpleDateFormat("hh:mm a");
                String strTimeIn = outputFormat.format(fTimeIn);

                cursor.close();
                return strTimeIn;
            }
            cursor.close();

        }catch (Exception e){
            Log.d(TAG, "RetrieveLastItineraryAttendance: " + e.toString());
            // A failure here returns at once, so the last-entry query below is not tried.
            return "false";
        }

        try {
            Date fTimeIn, fTimeout;
            // Reached only when no visit is open, and takes the row with the highest ID. If that
            // row has no time-in or time-out yet, parsing the missing value throws and the method
            // ends with "false".
            String query_getDrDetails1 = "Select IdtrIn, IdtrOut from Itinerary order by ID DESC limit 1";
            cursor = db.rawQuery(query_getDrDetails1, new String[]{});
            if (cursor.moveToFirst()) {

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                fTimeIn = df.parse(cursor.getString(0));
                fTimeout = df.parse(cursor.getString(1));
                SimpleDateFormat outputFormat  =   new SimpleDateFormat("hh:mm a");
                String strTimeIn = outputFormat.format(fTimeIn);
                String strTimeOut = outputFormat.format(fTimeout);

                cursor.close();
                // For example, an in time of 08:15:00 and an out time of 10:45:00 give "08:15
                // AM=10:45 AM".
                return strTimeIn + "=" + strTimeOut;
            }
            cursor.close();

        }catch (Exception e){

        }

        return "false";
    }
    public AdapItineraryAttendanceActivity RetrieveItineraryAttendance()
    {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            attendanceItiList = new ArrayList<>();

            query = "Select IdtrIn, IdtrOut, ClientName, ContactPerson, Address, POTV from Itinerary where IdtrOut is not null Order by ID DESC";
            cursor_rv_att = db.rawQuery(query,null);

            if (cursor_rv_att.getCount() != 0 && cursor_rv_att.moveToFirst()) {
                do
                    {
                    Date fDate, fTimeIn, fTimeOut;
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat df_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Column 0 is parsed twice: once for the visit's date line and once for its
                    // time-in.
                    fDate = df.parse(cursor_rv_att.getString(0));
                    fTimeIn = df_time.parse(cursor_rv_att.getString(0));
                    fTimeOut = df.parse(cursor_rv_att.getString(1));
                    // The date line spells out the weekday and month names, and the times use the
                    // 12-hour clock with AM/PM.
                    SimpleDateFormat outputFormat  =   new SimpleDateFormat("EEEE, MMMM dd, yyyy");
                    SimpleDateFormat outputFormat_time  =   new SimpleDateFormat("hh:mm a");
                    String strdate = outputFormat.format(fDate);
                    String strTimeIn = outputFormat_time.format(fTimeIn);
                    String strTimeOut = outputFormat_time.format(fTimeOut);

                    // Duration between time in and time out, shown as hours and minutes
                    long diff = fTimeOut.getTime() - fTimeIn.getTime();
                    long diffSeconds = diff / 1000 % 60;
                    long diffMinutes = diff / (60 * 1000) % 60;
                    // Hours are not wrapped at 24, and seconds never reach the text. For example,
                    // 08:15:00 to 10:45:00 is 9,000,000 ms, which gives 2 hours and 30 minutes.
                    long diffHours = diff / (60 * 60 * 1000);
                    String time_str = String.valueOf(diffHours);
                    String time_str1 = String.valueOf(diffMinutes);
                    String duration = "";
                    int hours_int = Integer.parseInt(time_str);
                    // There are three shapes: 09:00 to 09:40 gives "40min(s)" with no space, 09:00
                    // to 11:00 gives "2hr(s)", and 2 h 30 min gives "2 hr(s) 30 min(s)".
                    if(hours_int == 0)
                        time_str = time_str1 + "min(s)";
                    else if(Integer.parseInt(time_str1) == 0)
                        time_str = time_str + "hr(s)";
                    else
                        time_str = time_str + " hr(s) " + time_str1 + " min(s)";

                    duration = time_str;

                    // Columns 2 to 5 are passed through as stored, so a NULL column reaches the
                    // model as null.
                    String client = cursor_rv_att.getString(2);
                    String contactperson = cursor_rv_att.getString(3);
                    String address = cursor_rv_att.getString(4);
                    String potv = cursor_rv_att.getString(5);

                    ItineraryAttendanceActivity attendanceIModel = new ItineraryAttendanceActivity(strdate, strTimeIn, strTimeOut, duration, client,
                                                                                        contactperson, address, potv);
                        attendanceItiList.add(attendanceIModel);

                }while(cursor_rv_att.moveToNext());

                // Built only when at least one row was read; an exception in any row skips this
                // step and leaves the earlier adapter.
                attendanceIAdapter = new AdapItineraryAttendanceActivity(context, attendanceItiList);
            }
        }
        catch (Exception e){
            Log.d(TAG, "RetrieveUnsyncDTR: " + e.toString());
        }
        // Runs after the catch as well, since the catch does not return. The cursor is null when
        // the database or the query threw on a fresh instance.
        if (cursor_rv_att != null) {
            cursor_rv_att.close();
        }


        return attendanceIAdapter;
    }
}
