/*
 * Reads records still marked unsynced from local SQLite tables (daily time record, itinerary,
 * reimbursement, liquidation, sales order) and wraps each result in a list adapter built with the
 * stored Context. Each Retrieve method builds a new list in a field, runs a rawQuery, copies
 * columns by position into model objects and returns an adapter over that list. Two status methods
 * return the first matching time-in value, or the string "false". Errors are caught and logged or
 * ignored, so callers get null, an earlier adapter or "false" instead of an exception.
 */
package RenroRio;

import static android.content.ContentValues.TAG;

import Adapter.AdapterAttendanceActivity;
import Adapter.AdapterItineraryListActivity;
import Adapter.AdapterLiquidationActivity;
import Adapter.AdapterReimbursementActivity;
import Adapter.AdapterSalesOrderActivity;

import Model.AttendanceActivity;
import Model.ItineraryModel;
import Model.LiquidationModel;
import Model.ReimbursementModel;
import Model.SalesOrderModel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OfflinePendingSyncActivity extends SQLiteDatabaseSetup {

    /**
     * Each Retrieve method has its own cursor field, while both status methods reuse cursor; every
     * method closes its cursor before returning on its normal path.
     */
    Cursor cursor_sales,cursor_reimbursement,cursor_liquidation,cursor;
    Cursor cursor_rv_att;
    Cursor cursor_itinerary;

    Context context;
    /**
     * Holds the SQL text of the most recent Retrieve call and is overwritten on every call.
     */
    String query;
    List<SalesOrderModel> salesList;
    /**
     * The sales, reimbursement, liquidation and itinerary adapter fields are what those methods
     * return, so a call that throws returns whatever the field held from an earlier call, or null.
     */
    AdapterSalesOrderActivity salesAdapter;

    List<ReimbursementModel> reimbursementList;
    AdapterReimbursementActivity reimbursementAdapter;

    List<LiquidationModel> liquidationList;
    AdapterLiquidationActivity liquidationAdapter;

    List<AttendanceActivity> attendanceList;
    /**
     * RetrieveAttendance declares a local variable with this name, so this field is not assigned
     * by the shown code.
     */
    AdapterAttendanceActivity attendanceAdapter;

    List<ItineraryModel> itineraryList;
    AdapterItineraryListActivity itineraryAdapter;

    /**
     * The context is kept so every Retrieve method can pass it to the adapter it builds.
     */
    public OfflinePendingSyncActivity(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns dtrIn from the first DailyTimeRecord row whose StatusSync is '0' and TimeInSync is
     * '1'. When no row matches or the query throws, it returns the literal string "false", not
     * null, so callers must compare against that text.
     */
    public String getTimeInStatus() {
        SQLiteDatabase db = getWritableDatabase();
        String dtrin = "";
        try {
            String query_getDrDetails = "Select dtrIn from DailyTimeRecord where StatusSync = '0' and TimeInSync = '1'";
            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            // Only the first row is used, and the query has no ORDER BY, so with several matches
            // which row comes first is up to SQLite.
            if (cursor.moveToFirst()) {
                dtrin = cursor.getString(0);
                cursor.close();
                return dtrin;
            }
            cursor.close();
        } catch (Exception e) {
        }
        dtrin = "false";
        return dtrin;
    }

    /**
     * Same pattern as getTimeInStatus, but on Itinerary and filtered only by ITimeInSync = '1',
     * with no StatusSync condition.
     */
    public String getItineraryTimeInStatus() {
        SQLiteDatabase db = getWritableDatabase();
        String dtrin = "";
        try {
            String query_getDrDetails = "Select IdtrIn from Itinerary where ITimeInSync = '1'";
            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            if (cursor.moveToFirst()) {
                dtrin = cursor.getString(0);
                cursor.close();
                return dtrin;
            }
            cursor.close();
        } catch (Exception e) {
        }
        dtrin = "false";
        return dtrin;
    }

    /**
     * StatusSync is passed as a bind argument rather than joined into the SQL. The adapter is a
     * local, so if any row fails to parse the method returns null and the rows already read are
     * dropped.
     */
    public AdapterAttendanceActivity RetrieveAttendance(String StatusSync) {
        AdapterAttendanceActivity attendanceAdapter = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            attendanceList = new ArrayList<>();
            query = "Select dtrIn, dtrOut from DailyTimeRecord where StatusSync = ?";
            cursor_rv_att = db.rawQuery(query, new String[]{String.valueOf(StatusSync)});
            if (cursor_rv_att != null && cursor_rv_att.moveToFirst()) {
                // Stored timestamps must be in "yyyy-MM-dd HH:mm:ss"; a value in any other form
                // throws ParseException, which the catch below logs.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                do {
                    Date fDate = sdf.parse(cursor_rv_att.getString(0));
                    // dtrIn is parsed twice, once to label the day and once for the time-in, so
                    // both come from the same column.
                    Date fTimeIn = sdf.parse(cursor_rv_att.getString(0));
                    Date fTimeOut = cursor_rv_att.isNull(1) ? null : sdf.parse(cursor_rv_att.getString(1));
                    // Example: a dtrIn of 08:05:00 is shown as TimeIn "08:05 AM", and the day
                    // label spells out the weekday and month names.
                    SimpleDateFormat system_format = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
                    SimpleDateFormat my_format = new SimpleDateFormat("hh:mm a");
                    String DateOfPunch = system_format.format(fDate);
                    String TimeIn = my_format.format(fTimeIn);
                    String TimeOut = (fTimeOut != null) ? my_format.format(fTimeOut) : "";
                    String duration = "";

                    // With no dtrOut, TimeOut and duration stay empty strings.
                    if (fTimeOut != null) {
                        // Example: in 08:05:00, out 17:20:30 gives 33,330,000 ms; dividing by
                        // 3,600,000 gives 9 hours with 930,000 left, and dividing by 60,000 gives
                        // 15 minutes, so the output is "09 hr(s) 15 min(s)". Leftover seconds are
                        // discarded.
                        long different = fTimeOut.getTime() - fTimeIn.getTime(); // gets differences miliseconds
                        long secondsInMilli = 1000;
                        long minutesInMilli = secondsInMilli * 60;
                        long hoursInMilli = minutesInMilli * 60;
                        long elapsedHours = different / hoursInMilli;
                        different = different % hoursInMilli;
                        long elapsedMinutes = different / minutesInMilli;
                        different = different % minutesInMilli;

                        // %02d pads to two digits only; 100 or more hours print all digits, and an
                        // out time earlier than the in time gives negative values because long
                        // division truncates toward zero.
                        duration = String.format("%02d hr(s) %02d min(s)", elapsedHours, elapsedMinutes);
                    }
                    AttendanceActivity model = new AttendanceActivity(DateOfPunch, TimeIn, TimeOut, duration);
                    attendanceList.add(model);
                } while (cursor_rv_att.moveToNext());
                // Both branches build the same adapter; with no rows it is built over the empty
                // list.
                attendanceAdapter = new AdapterAttendanceActivity(context, attendanceList);
            } else {
                attendanceAdapter = new AdapterAttendanceActivity(context, attendanceList);
            }
        } catch (Exception e) {
            Log.d(TAG, "RetrieveUnsyncDTR: " + e.toString());
        } finally {
            // The finally block closes the cursor even when parsing throws partway through the
            // rows.
            if (cursor_rv_att != null) {
                cursor_rv_att.close();
            }
        }
        return attendanceAdapter;
    }

    /**
     * Status picks one of three filters. "IUpdateSync" selects rows not update-synced whose
     * IStatusSync is '1' and with no time-out; "IStatusSync" selects rows with both flags '0' and
     * no time-out; any other value, null included, selects timed-out rows whose IUpdateSync is
     * '0'.
     */
    public AdapterItineraryListActivity RetrieveItinerary(String Status) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            itineraryList = new ArrayList<>();
            if("IUpdateSync".equals(Status)){
                 // Status is joined into the SQL text only inside branches where it equals a fixed
                 // literal, so only those two column names can reach the query.
                 query = "Select Code, ClientName, Address, ContactPerson, Date, POTV, TimeFrom, TimeTo, IStatusSync, IdtrIn, IdtrOut, OOTV, Inventory, Collection, BookedSales, IUpdateSync from Itinerary where " + Status + " = '0' and IStatusSync = '1' and IdtrOut is null";
            }
            else if("IStatusSync".equals(Status)){
                 query = "Select Code, ClientName, Address, ContactPerson, Date, POTV, TimeFrom, TimeTo, IStatusSync, IdtrIn, IdtrOut, OOTV, Inventory, Collection, BookedSales, IUpdateSync from Itinerary where " + Status + " = '0' and IUpdateSync = '0' and IdtrOut is null";
            }
            else{
                 query = "Select Code, ClientName, Address, ContactPerson, Date, POTV, TimeFrom, TimeTo, IStatusSync, IdtrIn, IdtrOut, OOTV, Inventory, Collection, BookedSales, IUpdateSync from Itinerary where " + "IdtrOut is not null and IUpdateSync = '0'";
            }

            cursor_itinerary  = db.rawQuery(query, null);
            // With rows, the adapter is built from the filled list; with none, the list is cleared
            // and an empty adapter is built. A thrown exception leaves the field unchanged.
            if (cursor_itinerary.getCount() != 0) {
                if (cursor_itinerary.moveToFirst()) {
                    do {
                        // Indices 0 to 15 follow the SELECT column order, so changing the column
                        // list means renumbering these reads.
                        String code = cursor_itinerary.getString(0);
                        String customername = cursor_itinerary.getString(1);
                        String address = cursor_itinerary.getString(2);
                        String contactperson = cursor_itinerary.getString(3);
                        String date = cursor_itinerary.getString(4);
                        String povt = cursor_itinerary.getString(5);
                        String timefrom = cursor_itinerary.getString(6);
                        String timeto = cursor_itinerary.getString(7);
                        String IStatusSync = cursor_itinerary.getString(8);
                        String timein = cursor_itinerary.getString(9);
                        String timeout = cursor_itinerary.getString(10);
                        String ootv = cursor_itinerary.getString(11);
                        String inventory = cursor_itinerary.getString(12);
                        String collection = cursor_itinerary.getString(13);
                        String bookedSales = cursor_itinerary.getString(14);
                        String iUpdateStatus = cursor_itinerary.getString(15);

                        ItineraryModel itineraryModel = new ItineraryModel(code, customername, address, contactperson, date, povt, timefrom, timeto, IStatusSync, timein, timeout, ootv, inventory, collection, bookedSales, iUpdateStatus);
                        itineraryList.add(itineraryModel);
                    } while (cursor_itinerary.moveToNext());
                    itineraryAdapter = new AdapterItineraryListActivity(context, itineraryList);
                }
            }else {
                itineraryList.clear();
                itineraryAdapter = new AdapterItineraryListActivity(context, itineraryList);
            }
        } catch (Exception e) {
            Log.d(TAG, "RetrieveUnsyncDTR: " + e.toString());
        }
        // The cursor is closed after the try, whether or not the loop finished.
        if (cursor_itinerary != null) {
            cursor_itinerary.close();
        }
        return itineraryAdapter;
    }

    /**
     * Lists every ReimbursementH row with StatusSync '0'; Amount is read as text, so no numeric
     * parsing or formatting happens here.
     */
    public AdapterReimbursementActivity RetrieveReimbursement() {
        try {
            SQLiteDatabase db = getWritableDatabase();

            reimbursementList = new ArrayList<>();
            query = "Select Code, ReimbursementDate, Amount from ReimbursementH where StatusSync = '0'";
            cursor_reimbursement  = db.rawQuery(query, null);
            // With no pending rows the adapter is built over the empty list. On error it is not
            // rebuilt, and the adapter from an earlier call, or null on the first call, is returned.
            if (cursor_reimbursement.getCount() != 0) {
                if (cursor_reimbursement.moveToFirst()) {
                    do {
                        String code = cursor_reimbursement.getString(0);
                        String ReimbursementDate = cursor_reimbursement.getString(1);
                        String Amount = cursor_reimbursement.getString(2);

                        ReimbursementModel reimbursementModel = new ReimbursementModel(code, ReimbursementDate, Amount);
                        reimbursementList.add(reimbursementModel);
                    } while (cursor_reimbursement.moveToNext());
                }
            }
            reimbursementAdapter = new AdapterReimbursementActivity(context, reimbursementList);
        } catch (Exception e) {
            // All Retrieve methods log under the same "RetrieveUnsyncDTR" prefix, so the message
            // alone does not show which table failed.
            Log.d(TAG, "RetrieveUnsyncDTR: " + e.toString());
        }
        if (cursor_reimbursement != null) {
            cursor_reimbursement.close();
        }
        return reimbursementAdapter;
    }

    /**
     * Lists every LiquidationH row with StatusSync '0', passing Code, Type, LiquidationDate and
     * DisRefAmount to the model in that order.
     */
    public AdapterLiquidationActivity RetrieveLiquidation() {
        try {
            SQLiteDatabase db = getWritableDatabase();

            liquidationList = new ArrayList<>();
            query = "Select Code, Type, LiquidationDate, DisRefAmount from LiquidationH where StatusSync = '0'";
            cursor_liquidation  = db.rawQuery(query, null);
            // Same as reimbursements: no rows give an empty list, an error leaves the previous
            // adapter (or null) in place.
            if (cursor_liquidation.getCount() != 0) {
                if (cursor_liquidation.moveToFirst()) {
                    do {
                        String code = cursor_liquidation.getString(0);
                        String type = cursor_liquidation.getString(1);
                        String liquidationDate = cursor_liquidation.getString(2);
                        String disRefAmount = cursor_liquidation.getString(3);

                        LiquidationModel liquidationModel = new LiquidationModel(code, type, liquidationDate, disRefAmount);
                        liquidationList.add(liquidationModel);
                    } while (cursor_liquidation.moveToNext());
                }
            }
            liquidationAdapter = new AdapterLiquidationActivity(context, liquidationList);
        } catch (Exception e) {
            Log.d(TAG, "RetrieveUnsyncDTR: " + e.toString());
        }
        if (cursor_liquidation != null) {
            cursor_liquidation.close();
        }
        return liquidationAdapter;
    }

    /**
     * Lists every SalesOrderH row with StatusSync '0', reading five columns by position.
     */
    public AdapterSalesOrderActivity RetrieveSalesOrder() {
        try {
            SQLiteDatabase db = getWritableDatabase();

            salesList = new ArrayList<>();
            query = "Select TransNo, TransDate, DeliveryDate, TotalPaymentDue, CustomerCode from SalesOrderH where StatusSync = '0'";
            cursor_sales  = db.rawQuery(query, null);
            // Same as reimbursements: no rows give an empty list, an error leaves the previous
            // adapter (or null) in place.
            if (cursor_sales.getCount() != 0) {
                if (cursor_sales.moveToFirst()) {
                    do {
                        // Despite their names, these locals hold TransNo, TransDate, DeliveryDate,
                        // TotalPaymentDue and CustomerCode, in SELECT order, and reach the model
                        // in that order.
                        String code = cursor_sales.getString(0);
                        String type = cursor_sales.getString(1);
                        String liquidationDate = cursor_sales.getString(2);
                        String disRefAmount = cursor_sales.getString(3);
                        String clientCode = cursor_sales.getString(4);

                        SalesOrderModel salesOrderModel = new SalesOrderModel(code, type, liquidationDate, disRefAmount, clientCode);
                        salesList.add(salesOrderModel);
                    } while (cursor_sales.moveToNext());
                }
            }
            salesAdapter = new AdapterSalesOrderActivity(context, salesList);
        } catch (Exception e) {
            Log.d(TAG, "RetrieveUnsyncDTR: " + e.toString());
        }
        if (cursor_sales != null) {
            cursor_sales.close();
        }
        return salesAdapter;
    }
}
