/*
 * Records the time-in and time-out of itinerary visits in the local Itinerary table, with the
 * location, address and image captured at each. ItineraryDTRCounter serves as a marker of an open
 * session: InsertIDTRCounter adds its rows, CheckItineraryDTRTimeIn tests for them, and
 * InsertIDTROut removes them when it closes the visit. The class also lists today's open visits
 * and looks up a visit's code by client name. Today's date is formatted once in the constructor
 * into iDateNow, and the Date filters compare the Date column against that text. The cursor field
 * is shared and replaced by each call.
 */
package RenroRio;

import Model.ItineraryModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static android.content.ContentValues.TAG;

public class OfflineItineraryInOut extends SQLiteDatabaseSetup
{
    Context context;
    Cursor cursor;
    String query;
    /**
     * Set by getDateNow, and it stays fixed for the life of the instance unless getDateNow is
     * called again.
     */
    String iDateNow;
    public OfflineItineraryInOut(Context con)
    {
        super(con);
        context = con;
        // Filled here so that RetrieveItineraryClient, getItineraryCode and RetrieveItinerary have
        // a date to compare against.
        getDateNow();
    }
    public String getEmpID()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String ID = "";
        try {
            // Only the first stored employee number is read; the text "false" comes back when the
            // table is empty or the query fails.
            String query_getDrDetails = "Select EmployeeNumber from tbl_EmployeeNumber";
            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            if (cursor.moveToFirst()) {
                ID = (cursor.getString(0));
                cursor.close();
                return ID;
            }
            cursor.close();
        }catch (Exception e){

        }

        return "false";
    }
    public void InsertIDTRIn(String dtrIn, String latitudeIn, String longitudeIn, String addressIn, String imageIn, String itineraryCode)
    {
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();
            // Only a row of this code that has not been timed in yet is updated, so a second
            // time-in for the same code finds no row and leaves the first one as it was.
            String query_searchEmployee = "Select ID from Itinerary where IdtrIn is Null and Code = ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{itineraryCode});

            if(cursor.getCount() != 0)
            {
                String query = "Update Itinerary set IdtrIn = ?, ILatitudeIn = ?, ILongtitudeIn = ?, IAddressIn = ?, IImageIn = ? where IdtrIn IS NULL and Code = ?";
                // Parameters bind in the order of the placeholders, with the code last for the
                // WHERE clause.
                db.execSQL(query, new Object[]{dtrIn, latitudeIn, longitudeIn, addressIn, imageIn, itineraryCode});
            }
            cursor.close();
        }
        catch (Exception e)
        {
            // Errors are only logged, so the caller gets no result that tells a failed or skipped
            // time-in from a stored one.
            Log.d(TAG, "ErrorTempEmployee: " + e.toString());
        }
    }
    public boolean CheckItineraryDTRTimeIn()
    {
        Boolean ifDTRTimeIn = false;
        // This is the same check as in OfflineItineraryAttendanceActivity: any counter row means a
        // session is open.
        String query = "SELECT * from ItineraryDTRCounter";
        try
        {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.rawQuery(query, null);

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
    public String getClientName()
    {
        String clientName = "";
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Finds the client of a visit that is timed in but not yet out; when several are open,
            // the first row found wins.
            String query_getDrDetails = "Select ClientName from Itinerary where IdtrIn IS NOT NULL and IdtrOut IS NULL";
            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            if (cursor.moveToFirst()) {
                clientName = (cursor.getString(0));
                cursor.close();
                return clientName;
            }
            cursor.close();
        }catch (Exception e){

        }

        // Returns the text "false" when no visit is open or the query fails.
        return "false";
    }
    public boolean InsertIDTROut(String dtrOut, String latitudeOut, String longitudeOut, String addressOut, String imageOut, String itineraryCode)
    {
        try
        {
            // The WHERE clause matches every visit that has a time-in and no time-out, whatever
            // its code, and writes the Out columns for all of them.
            String query = "Update Itinerary set IdtrOut = ?, ILatitudeOut = ?, ILongtitudeOut = ?, IAddressOut = ?, IImageOut = ? where IdtrOut IS NULL and IdtrIn IS NOT NULL";
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(query, new Object[]{dtrOut, latitudeOut, longitudeOut, addressOut, imageOut});

            // Runs after the update, so the open-session marker is cleared only once the time-out
            // is stored; if the update throws, the counter rows stay.
            DeleteIDTRCounter();

            return true;
        }
        catch (Exception e)
        {
            Log.d(TAG, "ErrorTempEmployeeDTROut: " + e.toString());
            return false;
        }
    }
    public boolean InsertIDTRCounter(String dtrCounter)
    {
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            // Each call adds one more row, and CheckItineraryDTRTimeIn only checks whether any
            // exist, so the stored value does not change its answer.
            cv.put("Counter", dtrCounter);
            db.insert("ItineraryDTRCounter", null, cv);
            return true;
        }
        catch (Exception e)
        {

            return false;
        }
    }
    public void DeleteIDTRCounter()
    {
        try
        {
            SQLiteDatabase db = getReadableDatabase();

            // Removes all rows at once, so the session reads as closed no matter how many counters
            // were added.
            query = "Delete from ItineraryDTRCounter";
            db.execSQL(query);
        }
        catch (Exception e){

        }
    }
    public ArrayList<String> RetrieveItineraryClient()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<String> listofClient = new ArrayList<>();
        try {
            String query;
            // Lists today's visits that have no time-out yet, whether timed in or not, by exact
            // text match of Date against iDateNow.
            query = "Select * from Itinerary where Date = '" + iDateNow + "' and IdtrOut is null";
            cursor = db.rawQuery(query, null);
            String itinerary_client;
            if (cursor.moveToFirst()) {
                do {
                    // Reads the fifth column of SELECT *, so the result depends on the table's
                    // column order; duplicate names are kept.
                    itinerary_client = cursor.getString(4);
                    listofClient.add(itinerary_client);
                } while (cursor.moveToNext());
                cursor.close();
                return listofClient;
            }


            cursor.close();
        }catch (Exception e) {

        }
        // An empty list stands both for no visits today and for a failed query.
        return listofClient;
    }
    public String getItineraryCode(String client_name)
    {
        String code = "";
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Besides matching the client name and today's date, the visit must already have OOTV
            // set and no time-out; the first matching code is returned, or "false".
            String query_getDrDetails = "Select Code from Itinerary where ClientName = ? and Date = '" + iDateNow + "' and IdtrOut is null and OOTV is not null";
            cursor = db.rawQuery(query_getDrDetails, new String[]{client_name});
            if (cursor.moveToFirst()) {
                code = (cursor.getString(0));
                cursor.close();
                return code;
            }
            cursor.close();
        }catch (Exception e){

        }

        return "false";
    }
    public void getDateNow()
    {

        Date c = Calendar.getInstance().getTime();
        // Month and day have no leading zero, so the filters only match Date values stored in this
        // same unpadded form.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
        String formattedDate = df.format(c);
        iDateNow = formattedDate;
    }
    public ArrayList<ItineraryModel> RetrieveItinerary(String Time)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ItineraryModel> listofCustomers=new ArrayList<>();

        // "timein" limits the list to today's entries
        String where = "";
        // Any other value, including null, lists the open visits of every date.
        if("timein".equals(Time))
        {
            where = " where Date = '" +iDateNow+ "' and IdtrOut is null";
        }
        else
        {
            where = " where IdtrOut is null";
        }

        try
        {
            String query = "SELECT Code, ClientName, Address, ContactPerson, Date, POTV, TimeFrom, TimeTo, IStatusSync, IdtrIn, IdtrOut FROM Itinerary" + where;

            cursor = db.rawQuery(query, null);

            if(cursor.moveToFirst())
            {
                do
                {
                    String Code = cursor.getString(0);
                    String clientName = cursor.getString(1);
                    String address = cursor.getString(2);
                    String contactperson = cursor.getString(3);
                    String date = cursor.getString(4);
                    String potv = cursor.getString(5);
                    String timefrom = cursor.getString(6);
                    String timeto = cursor.getString(7);
                    String IStatusSync = cursor.getString(8);

                    String timein = cursor.getString(9);
                    String timeout = cursor.getString(10);

                    // The five trailing empty strings fill the model's remaining fields, which
                    // this query does not read.
                    ItineraryModel itinerary = new ItineraryModel(Code, clientName, address, contactperson, date, potv, timefrom, timeto, IStatusSync, timein, timeout,
                                                                "", "", "", "", "");
                    listofCustomers.add(itinerary);

                }while(cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            Log.d(TAG, "Error retrieving itinerary list: " + e.toString());
        }
        finally {
            // The finally block closes the cursor on success and after an error alike; after an
            // error, the list holds the rows read before it.
            if (cursor != null) {
                cursor.close();
            }
        }

        return listofCustomers;
    }
}
