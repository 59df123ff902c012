/*
 * Handles the task step of an itinerary visit in the local Itinerary table. getItineraryCode finds
 * the open, timed-in visit whose OOTV is still empty, RetrieveTaskDetails returns its client
 * details as one "="-joined string, and UpdateItinerary stores the task results along with the
 * client signature. EditItinerary rewrites those results for any visit by code, and
 * DeleteUnsyncItinerary removes a visit. Lookups return the text "false" when nothing matches or
 * the query fails, and writes only log their errors.
 */
package RenroRio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import static android.content.ContentValues.TAG;

public class OfflineItineraryTaskActivity extends SQLiteDatabaseSetup
{
    Cursor cursor;
    String query;
    Context context;
    public OfflineItineraryTaskActivity(Context con)
    {
        super(con);
        context = con;
    }
    public String getItineraryCode()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String code = "";
        try {
            // An OOTV that is still NULL marks a visit whose task has not been saved; limit 1
            // picks one visit when several are open.
            String query_getDrDetails = "Select Code from Itinerary where IdtrIn IS NOT NULL and IdtrOut is null and OOTV is null limit 1";
            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            if (cursor.moveToFirst()) {
                code = (cursor.getString(0));
                cursor.close();
                return code;
            }
            cursor.close();
        }catch (Exception e){
            Log.d(TAG, "Task Activity: " + e.toString());
        }

        return "false";
    }
    public String RetrieveTaskDetails(String code)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String query_getDrDetails = "Select ClientName, Address, POTV, ContactPerson, Company from Itinerary where Code = ?";
            cursor = db.rawQuery(query_getDrDetails, new String[]{code});
            if (cursor.moveToFirst()) {
                String clientname, address, potv, contactperson, company;
                clientname = (cursor.getString(0));
                address = (cursor.getString(1));
                potv = (cursor.getString(2));
                contactperson = (cursor.getString(3));
                company = (cursor.getString(4));
                cursor.close();
                // Joins five values in this fixed order; a NULL column becomes the text "null"
                // through string concatenation, as in "Client=Addr=null=Person=Co".
                return clientname + "=" + address + "=" + potv + "=" + contactperson + "=" + company;
            }
            cursor.close();
        }catch (Exception e){

        }

        return "false";
    }
    public void UpdateItinerary(String code, String ootv, String inventory, String collection, String booksales, String sigpad)
    {
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();
            String query_searchEmployee = "Select Code from Itinerary where IdtrIn is not Null and Code = ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{code});

            // Updates only when the visit was timed in; otherwise the task values are dropped
            // without notice.
            if(cursor.getCount() != 0)
            {
                // Setting OOTV here is what makes getItineraryCode stop returning this visit.
                String query = "Update Itinerary set OOTV = ?, Inventory = ?, Collection = ?, BookedSales = ?, ClientSig = ? where IdtrIn IS not NULL and Code = ?";
                db.execSQL(query, new Object[]{ootv, inventory, collection, booksales, sigpad, code});
            }
            cursor.close();
        }
        catch (Exception e)
        {
            Log.d(TAG, "ErrorTempEmployee: " + e.toString());
        }
    }
    public void EditItinerary(String code, String ootv, String inventory, String collection, String booksales)
    {
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();
            String query_searchEmployee = "Select Code from Itinerary where Code = ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{code});

            if(cursor.getCount() != 0)
            {
                // Unlike UpdateItinerary, no time-in is required, and ClientSig is kept as it was.
                String query = "Update Itinerary set OOTV = ?, Inventory = ?, Collection = ?, BookedSales = ? where Code = ?";
                db.execSQL(query, new Object[]{ootv, inventory, collection, booksales, code});
            }
            cursor.close();
        }
        catch (Exception e)
        {
            Log.d(TAG, "Error Itinerary Employee: " + e.toString());
        }
    }
    public void DeleteUnsyncItinerary(String code)
    {
        try
        {
            SQLiteDatabase db = getReadableDatabase();
            // Removes every row with this code, whatever its times or sync state.
            query = "Delete from Itinerary where Code = ?";
            db.execSQL(query, new Object[]{code});
        }
        catch (Exception e){

        }
    }

}
