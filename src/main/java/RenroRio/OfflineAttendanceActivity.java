/*
 * Reads the local daily time record tables through the SQLiteDatabaseSetup helper and turns them
 * into display values. CheckDTRTimeIn reports whether DTRCounter holds any row;
 * OfflineAttendanceTimeInOutActivity adds that row through InsertDTRCounter and clears it on
 * time-out. RetrieveLastTimeInAttendance formats the open or most recent DailyTimeRecord entry as
 * 12-hour clock text. RetrieveAttendance builds an AdapterAttendanceActivity over all entries,
 * newest first, and the cursor fields are reassigned on each query.
 */
package RenroRio;

import static android.content.ContentValues.TAG;

import Adapter.AdapterAttendanceActivity;

import Model.AttendanceActivity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OfflineAttendanceActivity extends SQLiteDatabaseSetup {
    String query;
    Cursor cursor, cursor_rv_att;
    List<AttendanceActivity> attendanceList;
    AdapterAttendanceActivity attendanceAdapter;
    Context context;

    public OfflineAttendanceActivity(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only the presence of rows matters: any row in DTRCounter gives true, while an empty table or
     * any exception gives false.
     */
    public boolean CheckDTRTimeIn() {
        Boolean ifDTRTimeIn = false;
        String query = "SELECT * from DTRCounter";
        try {
            cursor = this.getWritableDatabase().rawQuery(query, null);
            if(cursor.getCount() != 0) {
                ifDTRTimeIn = true;
            }
            cursor.close();
        }
        catch (Exception ex) {
            Log.d(TAG, "CheckDTRTimeIn: " + ex.toString());
            return false;
        }

        return ifDTRTimeIn;
    }

    /**
     * Returns one of three shapes: "hh:mm a" of the open entry's time-in, "in=out" for the latest
     * entry when nothing is open, or the text "false" when there is no entry or a query or parse
     * fails.
     */
    public String RetrieveLastTimeInAttendance() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String query_getDrDetails = "Select dtrIn, dtrOut from DailyTimeRecord where dtrOut is null";

            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            // An entry with a null dtrOut counts as open; if there are several, the first row the
            // query returns is used.
            if (cursor.moveToFirst()) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date fTimeIn = format.parse(cursor.getString(0));
                SimpleDateFormat format1 = new SimpleDateFormat("hh:mm a");
                String strTimeIn = format1.format(fTimeIn);
                cursor.close();
                return strTimeIn;
            }
            cursor.close();
        } catch (Exception es) {
            Log.d(TAG, "RetrieveLastAttendance: " + es.toString());
            return "false";
        }

        try {
            // Reached only when no entry has a null dtrOut; the newest row by ID is formatted as,
            // for example, "08:05 AM=05:10 PM".
            String query_getDrDetails1 = "Select dtrIn, dtrOut from DailyTimeRecord order by ID DESC limit 1";

            cursor = db.rawQuery(query_getDrDetails1, new String[]{});
            if (cursor.moveToFirst()) {
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date fTimein = format1.parse(cursor.getString(0));
                Date fTimeout = format1.parse(cursor.getString(1));
                SimpleDateFormat format11 = new SimpleDateFormat("hh:mm a");
                String strTimeIn = format11.format(fTimein);
                String strTimeOut = format11.format(fTimeout);
                cursor.close();
                return strTimeIn + "=" + strTimeOut;
            }
            cursor.close();
        }
        catch (Exception es) {
            return "false";
        }
        return "false";
    }

    /**
     * Builds one AttendanceActivity per DailyTimeRecord row and never returns null. When there are
     * no rows, or an error anywhere in the loop discards the rows already read, an adapter over an
     * empty list is returned instead.
     */
    public AdapterAttendanceActivity RetrieveAttendance() {
        AdapterAttendanceActivity attendanceAdapter = null;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ArrayList<AttendanceActivity> attendanceList = new ArrayList<>();

            String query = "Select dtrIn, dtrOut from DailyTimeRecord Order by ID DESC";

            cursor_rv_att = db.rawQuery(query, null);
            if (cursor_rv_att != null) {
                if (cursor_rv_att.moveToFirst()) {
                    do {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The date label and the time-in both come from dtrIn, so an entry that
                        // runs past midnight is listed under its start day.
                        Date fDate = format.parse(cursor_rv_att.getString(0));
                        Date fTimeIn = format.parse(cursor_rv_att.getString(0));
                        Date fTimeOut = null;

                        // A still-open entry has no dtrOut; it gets empty time-out and duration
                        // text instead of being skipped.
                        if (!cursor_rv_att.isNull(1)) {
                            fTimeOut = format.parse(cursor_rv_att.getString(1));
                        }

                        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
                        SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm a");

                        String strDate = sdf.format(fDate);
                        String strTimeIn = sdfTime.format(fTimeIn);
                        String strTimeOut = "";

                        String duration = "";
                        if (fTimeOut != null) {
                            strTimeOut = sdfTime.format(fTimeOut);
                        }

                        if (fTimeOut != null) {
                            // Whole hours and leftover minutes are taken from the millisecond
                            // difference, and seconds are dropped. For example, 08:00:00 to
                            // 17:30:45 is 34,245,000 ms, which gives 9 hours with 1,845,000 ms
                            // left, i.e. 30 minutes, shown as "09 hr(s) 30 min(s)".
                            long different = fTimeOut.getTime() - fTimeIn.getTime();

                            long secondsInMilli = 1000;
                            long minutesInMilli = secondsInMilli * 60;
                            long hoursInMilli = minutesInMilli * 60;

                            long elapsedHours = different / hoursInMilli;
                            different = different % hoursInMilli;

                            long elapsedMinutes = different / minutesInMilli;
                            different = different % minutesInMilli;

                            duration = String.format("%02d hr(s) %02d min(s)", elapsedHours, elapsedMinutes);
                        }

                        AttendanceActivity attendanceModel = new AttendanceActivity(strDate, strTimeIn, strTimeOut, duration);
                        attendanceList.add(attendanceModel);
                    } while (cursor_rv_att.moveToNext());
                    attendanceAdapter = new AdapterAttendanceActivity(context, attendanceList);
                }
            }
        } catch (Exception es) {
            Log.d(TAG, "RetrieveUnsyncDTR: " + es.toString());
        } finally {
            // The cursor is closed here whether the loop finishes or throws.
            if (cursor_rv_att != null) {
                cursor_rv_att.close();
            }
        }

        if (attendanceAdapter != null) {
            return attendanceAdapter;
        } else {
            return new AdapterAttendanceActivity(context, new ArrayList<>());
        }
    }
}
