/*
 * Writes the local attendance records: a time-in row into DailyTimeRecord, the time-out fields
 * onto open rows, and a marker row in DTRCounter that OfflineAttendanceActivity.CheckDTRTimeIn
 * tests for. InsertDTROut also clears DTRCounter, so a time-out ends the marker state set by
 * InsertDTRCounter. getEmpID supplies the stored employee number to callers.
 */
package RenroRio;

import static android.content.ContentValues.TAG;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class OfflineAttendanceTimeInOutActivity extends SQLiteDatabaseSetup {
    String query;
    Cursor cursor;
    Context context;

    public OfflineAttendanceTimeInOutActivity(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns the first EmployeeNumber in tbl_EmployeeNumber, or the text "false" when the table
     * is empty or the query fails, so callers must compare against that string.
     */
    public String getEmpID() {
        SQLiteDatabase db = this.getWritableDatabase();
        String empID;
        try {
            String query_getDrDetails = "Select EmployeeNumber from tbl_EmployeeNumber";

            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            if (cursor.moveToFirst()) {
                empID = cursor.getString(0);

                cursor.close();
                return empID;
            }
            cursor.close();
        } catch (Exception es) {

            return "false";
        }
        return "false";
    }

    public void InsertDTRIn(String employeeNumber, String dtrIn, String latitudeIn, String longitudeIn, String addressIn, String imageIn) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // The row is inserted only when no DailyTimeRecord entry has a null dtrIn. The new row
            // leaves dtrOut unset, which InsertDTROut and the attendance readers treat as open.
            String query_searchEmployee = "Select ID from DailyTimeRecord where dtrIn is Null";
            cursor = db.rawQuery(query_searchEmployee, new String[]{});
            if (cursor.getCount() == 0) {
                ContentValues cv = new ContentValues();
                cv.put("EmployeeNumber", employeeNumber);
                cv.put("dtrIn", dtrIn);
                cv.put("LatitudeIn", latitudeIn);
                cv.put("LongtitudeIn", longitudeIn);
                cv.put("AddressIn", addressIn);
                cv.put("ImageIn", imageIn);
                cv.put("isActive", "1");
                cv.put("StatusSync", "0");
                cv.put("TimeInSync", "0");

                db.insert("DailyTimeRecord", null, cv);
            }
            cursor.close();
        } catch (Exception ex) {
            Log.d(TAG, "ErrorTempEmployee: " + ex.toString());
        }
    }

    public boolean InsertDTROut(String dtrOut, String latitudeOut, String longitudeOut, String addressOut, String imageOut) {
        try {
            // Every row whose dtrOut is null receives the same time-out values, not only the
            // newest one.
            String query = "Update DailyTimeRecord set dtrOut = ?, LatitudeOut = ?, LongtitudeOut = ?, AddressOut = ?, ImageOut = ? where dtrOut IS NULL";
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(query, new Object[]{String.valueOf(dtrOut), String.valueOf(latitudeOut), String.valueOf(longitudeOut), String.valueOf(addressOut), String.valueOf(imageOut)});
            // Clearing DTRCounter after the update makes CheckDTRTimeIn report false from then on;
            // it runs only if the update did not throw.
            DeleteDTRCounter();

            return true;
        } catch (Exception ex) {
            Log.d(TAG, "ErrorTempEmployeeDTROut: " + ex.toString());
            return false;
        }
    }

    /**
     * Each call adds another row, and CheckDTRTimeIn only tests whether the table is non-empty.
     */
    public boolean InsertDTRCounter(String dtrCounter) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("Counter", dtrCounter);

            db.insert("DTRCounter", null, cv);

            return true;
        } catch (Exception es) {
            return false;
        }
    }

    public void DeleteDTRCounter() {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            query = "Delete from DTRCounter";

            // Errors here are swallowed, so InsertDTROut still returns true if this delete fails.
            db.execSQL(query);
        } catch (Exception es) {

        }
    }
}
