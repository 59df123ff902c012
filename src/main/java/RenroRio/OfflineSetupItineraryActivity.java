/*
 * Stores and reads itinerary rows and customer lists in the local SQLite database that
 * SQLiteDatabaseSetup creates. InsertSetupItinerary adds a visit only when no row with the same
 * code, date, times, address, POTV and client name exists, and starts its four sync flags at "0".
 * RetrieveItinerary reads every itinerary row and keeps only those dated today or later,
 * RetrieveCustomers filters customers by company, and getItineraryLastID reports the highest row
 * ID. Each method opens the database through getWritableDatabase and reuses a shared cursor field.
 * Failures are logged, or in getItineraryLastID silently turned into 0, rather than thrown.
 */
package RenroRio;

import static android.content.ContentValues.TAG;

import Adapter.AdapterItineraryListActivity;

import Model.CustomersListModel;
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
import java.util.List;
import java.util.Locale;

/**
 * Inherits the helper so every query here runs against the same database file and the tables built
 * in AddTables.
 */
public class OfflineSetupItineraryActivity extends SQLiteDatabaseSetup {

    /**
     * Shared by the insert, customer and last-ID methods, each of which reassigns it before
     * reading; it hides the parent's field of the same name.
     */
    Cursor cursor;
    Cursor itineraryCursor;
    AdapterItineraryListActivity itineraryAdapter;
    /**
     * Rebuilt as a new list at the start of each RetrieveItinerary call, so results never
     * accumulate across calls.
     */
    List<ItineraryModel> itineraryList;
    String query;
    /**
     * Kept so RetrieveItinerary can build its adapter.
     */
    Context context;

    public OfflineSetupItineraryActivity(Context context) {
        super(context);
        this.context = context;
    }

    //-------------------------ITINERARY----------------------------//

    //INSERT
    public void InsertSetupItinerary(String iDate, String timeFrom, String timeTo, String employeeNumber, String itineraryCode, String clientName, String iAddress, String iPOTV, String iContactPerson, String company) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Employee number, contact person and company are not part of the match, so a row
            // differing only in those counts as already present and is not inserted.
            String query_searchEmployee = "Select ID from Itinerary where Code = ? and Date = ? and TimeFrom = ? and TimeTo = ? and Address = ? and POTV = ? and ClientName = ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{String.valueOf(itineraryCode), String.valueOf(iDate), String.valueOf(timeFrom), String.valueOf(timeTo), String.valueOf(iAddress), String.valueOf(iPOTV), String.valueOf(clientName)});
            // Zero matches is the only case that inserts; an existing match leaves the table
            // unchanged without any error.
            if (cursor.getCount() == 0) {
                ContentValues cv = new ContentValues();
                cv.put("Date", iDate);
                cv.put("TimeFrom", timeFrom);
                cv.put("TimeTo", timeTo);
                cv.put("IEmployeeNumber", employeeNumber);
                cv.put("Code", itineraryCode);
                cv.put("ClientName", clientName);
                cv.put("Address", iAddress);
                cv.put("POTV", iPOTV);
                cv.put("ContactPerson", iContactPerson);
                cv.put("Company", company);
                // New rows start with all four sync flags at "0"; these columns are text, so the
                // flag is stored as a string.
                cv.put("IStatusSync", "0");
                cv.put("IUpdateSync", "0");
                cv.put("IUpdateWithDTRSync", "0");
                cv.put("ITimeInSync", "0");
                db.insert("Itinerary", null, cv);
            }
            cursor.close();
        } catch (Exception e) {
            Log.d(TAG, "ErrorItinerarySetup: " + e.toString());
        }
    }

    public ArrayList<CustomersListModel> RetrieveCustomers (String company){
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<CustomersListModel> listofCustomers = new ArrayList<>();
        try {
            // The company parameter is bound rather than concatenated; a company with no customers
            // yields an empty list, not null.
            String query = "SELECT CustomerCode, CustomerName, Address, ContactPerson FROM Customers where Company =  ?";
            cursor = db.rawQuery(query, new String[]{String.valueOf(company)});
            // moveToFirst returns false on an empty result, so the loop body is skipped entirely.
            if (cursor.moveToFirst()) {
                do {
                    String customerCode = cursor.getString(0);
                    String customerName = cursor.getString(1);
                    String address = cursor.getString(2);
                    String contactperson = cursor.getString(3);

                    CustomersListModel customer = new CustomersListModel(customerCode, customerName, address, contactperson);

                    listofCustomers.add(customer);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d(TAG, "Error retrieving customer list: " + e.toString());
        } finally {
            // Closing in finally releases the cursor even when reading a row throws part way.
            if (cursor != null) {
                cursor.close();
            }
        }
        return listofCustomers;
    }


    //Get last id
    public Integer getItineraryLastID (){
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Descending order with limit 1 gives the largest ID, e.g. rows 3, 7 and 12 give 12.
            String query_getDrDetails = "Select ID from Itinerary order by ID desc limit 1";
            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            if(cursor.moveToFirst())
            {
                String ID = cursor.getString(0);
                cursor.close();
                // The ID is read as text and parsed; an empty table or any error falls through to
                // the 0 below.
                return Integer.valueOf(ID);
            }
            cursor.close();
        }
        catch (Exception e) {
        }
        return 0;
    }

    //RETRIEVE
    public List<ItineraryModel> RetrieveItinerary (){
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            itineraryList = new ArrayList<ItineraryModel>();
            // The getString indexes below depend on this exact column order.
            query = "SELECT Code, ClientName, Address, ContactPerson, Date, POTV, TimeFrom, TimeTo, IStatusSync, IdtrIn, IdtrOut, OOTV, IUpdateSync FROM Itinerary";
            itineraryCursor = db.rawQuery(query, null);

            // Check if the cursor has any data
            if (itineraryCursor.getCount() != 0) {

                if (itineraryCursor.moveToFirst()) {
                    do {
                        String Code = itineraryCursor.getString(0);
                        String customerName = itineraryCursor.getString(1);
                        String address = itineraryCursor.getString(2);
                        String contactperson = itineraryCursor.getString(3);
                        String date = itineraryCursor.getString(4);
                        String potv = itineraryCursor.getString(5);
                        String timefrom = itineraryCursor.getString(6);
                        String timeto = itineraryCursor.getString(7);
                        String IStatusSync = itineraryCursor.getString(8);
                        String timein = itineraryCursor.getString(9);
                        String timeout = itineraryCursor.getString(10);
                        String ootv = itineraryCursor.getString(11);
                        String iUpdateSync = itineraryCursor.getString(12);

                        // Parse the itinerary date string
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        // Dates must be stored as yyyy-MM-dd; a row that fails to parse throws,
                        // ends the loop, and the method returns only the rows collected before it.
                        Date itineraryDate = sdf.parse(date);

                        // Remove time from the itinerary date
                        Calendar itineraryCal = Calendar.getInstance();
                        itineraryCal.setTime(itineraryDate);
                        // Zeroing the time fields makes the comparison by calendar day only.
                        itineraryCal.set(Calendar.HOUR_OF_DAY, 0);
                        itineraryCal.set(Calendar.MINUTE, 0);
                        itineraryCal.set(Calendar.SECOND, 0);
                        itineraryCal.set(Calendar.MILLISECOND, 0);
                        Date itineraryDate1 = itineraryCal.getTime();

                        // Get the current date with time set to zero
                        SimpleDateFormat currentDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        String currentDateFormatted = currentDateFormatter.format(new Date());
                        // Formatting today and parsing it back yields today at midnight in the
                        // default time zone, matching the zeroed itinerary date.
                        Date currentDate = currentDateFormatter.parse(currentDateFormatted);

                        // Compare the itinerary date with the current date
                        if (itineraryDate1.after(currentDate) || itineraryDate1.equals(currentDate)) {
                            // Itinerary date is after or equal to the current date
                            ItineraryModel itineraryModel = new ItineraryModel(Code, customerName, address, contactperson, date, potv, timefrom, timeto, IStatusSync,timein, timeout, ootv, "","","", iUpdateSync);
                            itineraryList.add(itineraryModel);
                        }
                    } while (itineraryCursor.moveToNext());
                    itineraryAdapter = new AdapterItineraryListActivity(context, itineraryList);

                }
            }
        } catch (Exception e) {

            Log.d(TAG, "Retrieve Itinerary: " + e.toString());
        }
        finally {
            if (itineraryCursor != null) {
                itineraryCursor.close();
            }
        }
        // Returns an empty list when the table has no rows.
        return itineraryList;
    }

}
