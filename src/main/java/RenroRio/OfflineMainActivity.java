/*
 * Reads and maintains the app's local SQLite tables and hands unsent rows to OnlineMainActivity
 * for upload, mostly one row per call. Each Sync...ToLive method selects a row whose sync flag is
 * still 0, reshapes some columns, and passes the values to the OnlineMainActivity method of the
 * same name. Reshaping means splitting timestamps into separate date and time strings and joining
 * latitude and longitude into one string. The matching Update...Status method sets that flag to 1
 * by ID, and until it runs the same row is picked again on every call. When a table has nothing
 * pending, many sync methods write a new stage number into the shared
 * GlobalVariables.processListSync. All methods share the cursor and query fields, so overlapping
 * calls on one instance would replace each other's references.
 */
package RenroRio;

import static android.content.ContentValues.TAG;

import MimeTra.OnlineMainActivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.fascladedtr.GlobalVariables;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OfflineMainActivity extends SQLiteDatabaseSetup {
    /**
     * Kept from the constructor because the sync methods cast it to Activity to build
     * OnlineMainActivity; the local reads, deletes and status updates never use it.
     */
    Context context;
    /**
     * Passes the context to SQLiteDatabaseSetup, whose getReadableDatabase and getWritableDatabase
     * every method here uses to reach the tables, and keeps it for the Activity cast in the upload
     * methods.
     */
    public OfflineMainActivity(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Cursors are fields rather than locals, and several are reused by more than one method. For
     * example, cursor serves the getters, UpdatePrice and InsertLastSync, and cursorDTR serves
     * both daily-time-record syncs. Each method closes its cursor itself on its normal path before
     * returning.
     */
    Cursor cursor;
    Cursor cursorDTR;
    Cursor cursorIti;
    Cursor cursorItiUpdate;
    Cursor cursorItiTimeIn;
    Cursor cursorIREmp;
    Cursor cursorIRProd;
    Cursor cursorItiUpdateWithDtr;

    /**
     * cursorLiq is reused by the liquidation, price-check and sales-order methods, and cursorReim
     * by both reimbursement syncs, so only one of those methods may hold it open at a time.
     */
    Cursor cursorLiq;
    Cursor cursorReim;
    Cursor cursorCheck;

    /**
     * Holds the SQL text of the last delete or status update run. It is rewritten before every
     * use, so its value between calls means nothing.
     */
    String query;

    /**
     * Looks up one Employee by number and returns last name, first name, middle name, email and
     * employee number joined with "=" in that order, e.g. "L=F=M=E=N". The caller splits on "=",
     * so a field that itself contains "=" would shift the parts. No matching row, or any
     * exception, yields the text "false" instead.
     */
    public String RetrieveEmpNumber(String empID){
        SQLiteDatabase db = this.getWritableDatabase();
        try{
            String query_getDrDetails = "Select LastName, FirstName, MiddleName, EmailAddress, EmployeeNumber from Employee where EmployeeNumber IS ?";
            cursor = db.rawQuery(query_getDrDetails,new String[]{empID} );
            // Only the first matching row is read; further rows with the same employee number are
            // ignored.
            if (cursor.moveToFirst()) {
                String lastname = cursor.getString(0);
                String firstname = cursor.getString(1);
                String middlename = cursor.getString(2);
                String emailaddress = cursor.getString(3);
                String employeeNumber = cursor.getString(4);
                cursor.close();
                return lastname+"="+firstname+"="+middlename+"="+emailaddress+"="+employeeNumber;
            }
            cursor.close();
        }catch(Exception e){
        }
        return "false";
    }
    /**
     * Returns the EmployeeNumber from the first row of tbl_EmployeeNumber, or the text "false"
     * when that table is empty or the query throws, so callers must compare against "false" rather
     * than null.
     */
    public String getEmpID(){
        SQLiteDatabase db = this.getWritableDatabase();
        try{
            String query_getDrDetails = "Select EmployeeNumber from tbl_EmployeeNumber";
            cursor = db.rawQuery(query_getDrDetails,new String[]{});
            if (cursor.moveToFirst()) {
                String employeeNumber = cursor.getString(0);
                cursor.close();
                return employeeNumber;
            }
            cursor.close();
        }catch(Exception e){
        }
        return "false";
    }
    /**
     * Returns the LastSync text written by InsertLastSync, which keeps the table to one row.
     * "false" means nothing has been recorded yet, for example after DeleteLastSync, or that the
     * read failed.
     */
    public String getLastSync(){
        SQLiteDatabase db = this.getWritableDatabase();
        try{
            String query_getDrDetails = "Select LastSync from LastSync";
            cursor = db.rawQuery(query_getDrDetails,new String[]{});
            if (cursor.moveToFirst()) {
                String lastSync = cursor.getString(0);
                cursor.close();
                return lastSync;
            }
            cursor.close();
        }catch(Exception e){
        }
        return "false";
    }
    /**
     * Empties the DTRCounter table. Like the other Delete methods here, it removes every row with
     * no condition and discards any exception without logging, so a failed delete leaves the rows
     * in place silently.
     */
    public void DeleteDTRCounter(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from DTRCounter";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }
    /**
     * Removes every liquidation header. Lines in LiquidationL are untouched and need
     * DeleteLiquidationL, DeleteLiquidationLCode or DeleteLiqNotInHeader.
     */
    public void DeleteLiquidationH(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from LiquidationH";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }
    /**
     * Removes every liquidation line, whatever its header or sync state, so lines not yet uploaded
     * are dropped as well.
     */
    public void DeleteLiquidationL(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from LiquidationL";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }
    /**
     * Removes only the liquidation lines whose Code equals the argument. That column is how
     * DeleteLiqNotInHeader matches lines to LiquidationH headers. The value is bound as a
     * parameter, so it is compared literally.
     */
    public void DeleteLiquidationLCode(String code){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from LiquidationL where Code = ?";
            db.execSQL(query, new Object[]{code});
        }catch(Exception e) {

        }
    }
    /**
     * Removes every reimbursement header; lines stay until DeleteReimbursementL or
     * DeleteReimbursementLCode runs.
     */
    public void DeleteReimbursementH(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from ReimbursementH";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }
    /**
     * Removes every reimbursement line regardless of its StatusSync value.
     */
    public void DeleteReimbursementL(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from ReimbursementL";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }
    /**
     * Removes the reimbursement lines with this Code and leaves the headers alone.
     */
    public void DeleteReimbursementLCode(String code){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from ReimbursementL where Code = ?";
            db.execSQL(query, new Object[]{code});
        }catch(Exception e) {

        }
    }

    /**
     * Empties the Department table.
     */
    public void DeleteDepartment(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from Department";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }
    /**
     * Empties the Particulars table.
     */
    public void DeleteParticulars(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from Particulars";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }

    /**
     * Removes every sales order line regardless of sync state.
     */
    public void DeleteSalesOrderL(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from SalesOrderL";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }

    /**
     * Sales order lines are matched on TransNo, not Code as in the liquidation and reimbursement
     * line deletes; the value is bound as a parameter.
     */
    public void DeleteSalesOrderLCode(String code){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from SalesOrderL where TransNo = ?";
            db.execSQL(query, new Object[]{code});
        }catch(Exception e) {

        }
    }

    /**
     * Removes every sales order header; lines are deleted separately.
     */
    public void DeleteSalesOrderH(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from SalesOrderH";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }

    /**
     * Empties the ItineraryDTRCounter table.
     */
    public void DeleteItineraryDTRCounter(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from ItineraryDTRCounter";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }

    /**
     * Removes every Itinerary row, including rows whose sync flags are still 0, so their pending
     * uploads are dropped with them.
     */
    public void DeleteItinerary(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from Itinerary";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }
    /**
     * Clears LastSync. Afterwards getLastSync returns "false" and the next InsertLastSync inserts
     * a new row instead of updating.
     */
    public void DeleteLastSync(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from LastSync";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }

    /**
     * Empties the LoginVerify table.
     */
    public void DeleteLoginVerify(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from LoginVerify";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }
    /**
     * Removes every daily time record, including rows with StatusSync or TimeInSync still 0, so
     * their uploads are dropped too.
     */
    public void DeleteDTR(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from DailyTimeRecord";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }
    /**
     * Uploads one completed daily time record per call: the first row that has a time-out and
     * StatusSync 0. The row stays eligible until UpdateDTRStatus marks its ID, so repeated calls
     * drain the table only as rows are marked. Once nothing matches, the stage counter is set to
     * 2.
     */
    public void SyncDTRToLive(){
        try{
                // A NULL dtrOut fails the != '' comparison just as an empty one does, so only rows
                // with a recorded time-out qualify; limit 1 keeps it to a single row per call.
                String query_getUnsyncDTR = "SELECT * FROM DailyTimeRecord where dtrOut != '' and StatusSync = 0 limit 1";
                SQLiteDatabase db = this.getWritableDatabase();
                // A context that is not an Activity makes this cast throw; the outer catch logs
                // it, and nothing is sent or flagged.
                Activity activity = (Activity) context;
                OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
                cursorDTR = db.rawQuery(query_getUnsyncDTR, null);
                if (cursorDTR.getCount() > 0) {
                    if (cursorDTR.moveToFirst()) {
                        // Columns are read by position from SELECT *, so these indexes depend on
                        // the DailyTimeRecord column order. The order is 0 ID, 1 employee number,
                        // 2 and 3 the in and out timestamps, then in/out pairs of latitude,
                        // longitude, address and image. Adding or reordering table columns shifts
                        // every index here.
                        String id = String.valueOf(cursorDTR.getInt(0));
                        String EmployeeNumber = cursorDTR.getString(1);
                        String dtrIn = cursorDTR.getString(2);
                        String dtrOut = cursorDTR.getString(3);
                        String LatitudeIn = cursorDTR.getString(4);
                        String LatitudeOut = cursorDTR.getString(5);
                        String LongtitudeIn = cursorDTR.getString(6);
                        String LongtitudeOut = cursorDTR.getString(7);
                        String AddressIn = cursorDTR.getString(8);
                        String AddressOut = cursorDTR.getString(9);
                        String ImageIn = cursorDTR.getString(10);
                        String ImageOut = cursorDTR.getString(11);

                        // Both timestamps must parse with "yyyy-MM-dd HH:mm:ss". A value that does
                        // not parse throws ParseException and ends the call in the outer catch
                        // with only a log entry. The two parsers share one pattern, so DateIn and
                        // TimeIn hold the same instant.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date DateIn = format.parse(dtrIn);
                        Date TimeIn = format1.parse(dtrIn);
                        Date DateOut = format.parse(dtrOut);
                        Date TimeOut = format1.parse(dtrOut);
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat format11 = new SimpleDateFormat("HH:mm:ss");
                        // Each instant is formatted twice, as "yyyy-MM-dd" and as "HH:mm:ss", so
                        // the upload receives date and time separately. The output is zero-padded,
                        // so a stored time of 8:5:9 is sent as 08:05:09.
                        String sDateIn = format2.format(DateIn);
                        String sTimeIn = format11.format(TimeIn);
                        String sDateOut = format2.format(DateOut);
                        String sTimeOut = format11.format(TimeOut);

                        // Latitude and longitude travel as one text value joined with ", ", e.g.
                        // 10.5 and 20.25 become "10.5, 20.25"; the same is done for the time-out
                        // pair.
                        String locationin = LatitudeIn+", "+LongtitudeIn;
                        String locationout = LatitudeOut+", "+LongtitudeOut;

                        // Sending does not mark the row here; only UpdateDTRStatus changes
                        // StatusSync, and until it runs for this ID, the next call selects the
                        // same record again.
                        onlineDB.SyncDTRToLive(id, EmployeeNumber, sDateIn, sDateOut, sTimeIn, sTimeOut, locationin,
                                locationout, AddressIn, AddressOut,ImageIn, ImageOut);
                    }
                }else{
                    // processListSync is set only when no row is pending: the sync moves on to
                    // stage 2, the itineraries. While a row is still unsent, the current value is
                    // left as it is.
                    GlobalVariables.processListSync = 2;
                }
                cursorDTR.close();
        }catch(Exception e){
            Log.d(TAG, "SyncDTRToLive: " + e.toString());
        }
    }

    /**
     * Uploads only the time-in half of one record whose dtrIn is filled and TimeInSync is 0, so a
     * time-in can go out before the day has a time-out. Only columns 0, 1, 2, 4, 6, 8 and 10 are
     * read. Unlike SyncDTRToLive, this method leaves processListSync unchanged when nothing is
     * pending, and UpdateDTRTimeInStatus is what removes the row from this query.
     */
    public void SyncDTRTimeInToLive(){
        try{
            String query_getUnsyncDTR = "SELECT * FROM DailyTimeRecord where dtrIn != '' and TimeInSync = 0 limit 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorDTR = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorDTR.getCount() > 0) {
                if (cursorDTR.moveToFirst()) {
                    String id = String.valueOf(cursorDTR.getInt(0));
                    String EmployeeNumber = cursorDTR.getString(1);
                    String dtrIn = cursorDTR.getString(2);
                    String LatitudeIn = cursorDTR.getString(4);
                    String LongtitudeIn = cursorDTR.getString(6);
                    String AddressIn = cursorDTR.getString(8);
                    String ImageIn = cursorDTR.getString(10);

                    // The same parse rule applies: a malformed time-in throws, and the catch logs
                    // it under the "SyncDTRToLive" label, so log lines from both DTR syncs look
                    // alike.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date DateIn = format.parse(dtrIn);
                    Date TimeIn = format1.parse(dtrIn);
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat format11 = new SimpleDateFormat("HH:mm:ss");
                    String sDateIn = format2.format(DateIn);
                    String sTimeIn = format11.format(TimeIn);

                    String locationin = LatitudeIn+", "+LongtitudeIn;

                    onlineDB.SyncDTRTimeInToLive(id, EmployeeNumber, sDateIn, sTimeIn, locationin, AddressIn, ImageIn);
                }
            }
            cursorDTR.close();
        }catch(Exception e){
            Log.d(TAG, "SyncDTRToLive: " + e.toString());
        }
    }

    /**
     * Sends the first LiquidationH header with StatusSync 0. Columns by position are 0 ID, 1 Code,
     * 2 employee number, 3 company, 4 date, 5 type, 6 amount received and 7 the DisRefAmount
     * value. When no header is pending, the stage becomes 5.
     */
    public void SyncLiquidationHToLive(){
        try{
            String query_getUnsyncDTR = "SELECT * FROM LiquidationH where StatusSync = 0 limit 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorLiq = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorLiq.getCount() > 0) {
                if (cursorLiq.moveToFirst()) {
                    String id = String.valueOf(cursorLiq.getInt(0));
                    // String.valueOf turns a null Code into the four-letter text "null" rather
                    // than passing null on.
                    String Code = String.valueOf(cursorLiq.getString(1));
                    String EmployeeNumber = cursorLiq.getString(2);
                    String Company = cursorLiq.getString(3);
                    String LiquidationDate = cursorLiq.getString(4);
                    String Type = cursorLiq.getString(5);
                    String AmountReceived = cursorLiq.getString(6);
                    String DisRefAmount = cursorLiq.getString(7);

                    onlineDB.SyncLiquidationHToLive(id, Code, EmployeeNumber, Company, LiquidationDate,
                            Type, AmountReceived, DisRefAmount);
                }
            }else{
                GlobalVariables.processListSync = 5;
            }
            cursorLiq.close();
        }catch(Exception e){
            Log.d(TAG, "SyncLiqToLive: " + e.toString());
        }
    }
    /**
     * Sends the first LiquidationL line with StatusSync 0, independently of whether its header has
     * been sent; the Code column links it to its header. With no line pending, the stage becomes
     * 6.
     */
    public void SyncLiquidationLToLive(){
        try{
            String query_getUnsyncDTR = "SELECT * FROM LiquidationL where StatusSync = 0 limit 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorLiq = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorLiq.getCount() > 0) {
                if (cursorLiq.moveToFirst()) {
                    String id = String.valueOf(cursorLiq.getInt(0));
                    String Code = cursorLiq.getString(1);
                    String Company = cursorLiq.getString(2);
                    String LiquidationDate = cursorLiq.getString(3);
                    String Description = cursorLiq.getString(4);
                    String Amount = cursorLiq.getString(5);
                    String Attachment = cursorLiq.getString(6);

                    onlineDB.SyncLiquidationLToLive(id, Code, Company, LiquidationDate, Description, Amount, Attachment);
                }
            }else{
                GlobalVariables.processListSync = 6;
            }
            cursorLiq.close();
        }catch(Exception e){
            Log.d(TAG, "SyncLiqToLive: " + e.toString());
        }
    }

    /**
     * Deletes liquidation lines that have no header with the same Code. The subquery is
     * correlated, so for each line it returns that Code only if a header has it. A line whose Code
     * is NULL matches no header and is removed as well. As with the other deletes, any error is
     * discarded.
     */
    public void DeleteLiqNotInHeader(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from LiquidationL where Code Not in(Select Code from LiquidationH where Code = LiquidationL.Code)";
            db.execSQL(query);
        }catch(Exception e) {

        }
    }
    /**
     * Walks every PriceCheck row with StatusSync above 0, not just one, and requests each
     * inquiry's updated price through OnlineMainActivity. Each request carries the row's status
     * stepped up by one but never past 3. With no such rows, the stage becomes 11.
     */
    public void GetPriceCheckLive(){
        try{
            String query_getUnsyncDTR = "SELECT InquiryNo, StatusSync FROM PriceCheck WHERE StatusSync > 0";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorLiq = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorLiq.moveToFirst()) {
                do {
                    // StatusSync is read as text and parsed, so a NULL or non-numeric value throws
                    // NumberFormatException and the remaining rows are skipped. The step caps at
                    // 3: 1 becomes 2, 2 becomes 3, 3 stays 3, and a stored 5 stays 5.
                    int statussync = Integer.parseInt(cursorLiq.getString(1));
                    if(statussync < 3){
                        statussync++;
                    }
                    String inquiryNo = cursorLiq.getString(0);
                    // One request per row; this method does not write the new status itself, since
                    // the local row is only changed through UpdatePrice.
                    onlineDB.GetUpdatedPriceFromLive(inquiryNo,statussync);
                } while (cursorLiq.moveToNext());
            }else{
                GlobalVariables.processListSync = 11;
            }
            cursorLiq.close();
        }catch(Exception e){
            Log.d(TAG, "SyncPriceCheckToLive: " + e.toString());
        }
    }

    /**
     * Uploads the first PriceCheck row with StatusSync 0. Columns 10, 14 and 15 are skipped; the
     * rest go out in the order read. UpdatePriceCheckStatus sets the flag that takes the row out
     * of this query.
     */
    public void SyncPriceCheckToLive(){
        try{
            String query_getUnsyncDTR = "SELECT * FROM PriceCheck where StatusSync = 0 limit 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorLiq = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorLiq.getCount() > 0) {
                if (cursorLiq.moveToFirst()) {
                    String id = String.valueOf(cursorLiq.getInt(0));
                    String InquiryNo = cursorLiq.getString(1);
                    String ClientCode = cursorLiq.getString(2);
                    String ClientName = cursorLiq.getString(3);
                    String ProductCode = cursorLiq.getString(4);
                    String ProductName = cursorLiq.getString(5);
                    String Uom = cursorLiq.getString(6);
                    String Quantity = cursorLiq.getString(7);
                    String Remarks = cursorLiq.getString(8);
                    String AskingPrice = cursorLiq.getString(9);
                    String ValidityDate = cursorLiq.getString(11);
                    String PurchasingRemarks = cursorLiq.getString(12);
                    String DateTimeCreated = cursorLiq.getString(13);
                    String Salesman = cursorLiq.getString(16);
                    String Company = cursorLiq.getString(17);

                    onlineDB.SyncPriceCheckToLive(id, InquiryNo, ClientCode, ClientName, ProductCode, ProductName,
                            Uom, Quantity, Remarks, AskingPrice, ValidityDate, PurchasingRemarks,
                            DateTimeCreated, Salesman, Company);
                }
            }else{
                // Sets processListSync to 0: this is the last upload stage.
                GlobalVariables.processListSync = 0;
            }
            cursorLiq.close();
        }catch(Exception e){
            Log.d(TAG, "SyncPriceCheckToLive: " + e.toString());
        }
    }

    /**
     * Sends the first ReimbursementH header with StatusSync 0. Columns are 0 ID, 1 Code, 2
     * employee number, 3 company, 4 date and 5 amount. With none pending, the stage becomes 7.
     */
    public void SyncReimbursementHToLive(){
        try{
            String query_getUnsyncDTR = "SELECT * FROM ReimbursementH where StatusSync = 0 limit 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorReim = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorReim.getCount() > 0) {
                if (cursorReim.moveToFirst()) {
                    String id = String.valueOf(cursorReim.getInt(0));
                    String Code = cursorReim.getString(1);
                    String EmployeeNumber = cursorReim.getString(2);
                    String Company = cursorReim.getString(3);
                    String ReimbursementDate = cursorReim.getString(4);
                    String Amount = cursorReim.getString(5);

                    onlineDB.SyncReimbursementHToLive(id, Code, EmployeeNumber, Company, ReimbursementDate, Amount);
                }
            }else{
                GlobalVariables.processListSync = 7;
            }
            cursorReim.close();
        }catch(Exception e){
            Log.d(TAG, "SyncDTRToLive: " + e.toString());
        }
    }

    /**
     * Sends the first ReimbursementL line with StatusSync 0; with none pending, the stage becomes
     * 8.
     */
    public void SyncReimbursementLToLive(){
        try{
            String query_getUnsyncDTR = "SELECT * FROM ReimbursementL where StatusSync = 0 limit 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorReim = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorReim.getCount() > 0) {
                if (cursorReim.moveToFirst()) {
                    String id = String.valueOf(cursorReim.getInt(0));
                    String Code = cursorReim.getString(1);
                    String ReimbursementTransDate = cursorReim.getString(2);
                    String AccountTitle = cursorReim.getString(3);
                    String AccountAmount = cursorReim.getString(4);
                    String DescribeActivity = cursorReim.getString(5);
                    String client = cursorReim.getString(6);
                    // Attachment comes from column 9, after Department (7) and Particulars (8), so
                    // the reads are not in index order; the column indexes must match the table's
                    // column order.
                    String Attachment = cursorReim.getString(9);
                    String Department = cursorReim.getString(7);
                    String Particulars = cursorReim.getString(8);

                    // The online call takes Department and Particulars before Attachment, matching
                    // neither the read order nor the column order, so argument positions need
                    // checking whenever a field is added.
                    onlineDB.SyncReimbursementLToLive(id, Code, ReimbursementTransDate, AccountTitle,
                            AccountAmount, DescribeActivity, client, Department, Particulars, Attachment);
                }
            }else{
                GlobalVariables.processListSync = 8;
            }
            cursorReim.close();
        }catch(Exception e){
            Log.d(TAG, "SyncDTRToLive: " + e.toString());
        }
    }
    /**
     * Writes a price reply into the local PriceCheck row for InquiryNo and stores the given
     * statussync as its StatusSync. If no local row has that inquiry number, nothing is written
     * and the stage counter becomes 11.
     */
    public void UpdatePrice(String InquiryNo, String ApprovedPrice, String ValidityDate,
                            String PurchasingRemarks, String DateTimeSubmitted, String DateTimeReply,
                            Integer statussync){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            String query_searchEmployee = "SELECT InquiryNo FROM PriceCheck WHERE InquiryNo = ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{InquiryNo});
            // moveToFirst returns false for an empty result, which sends an unknown inquiry number
            // to the else branch.
            if(cursor != null && cursor.moveToFirst()) {

                ContentValues cv = new ContentValues();
                cv.put("InquiryNo", InquiryNo);
                cv.put("ApprovedPrice", ApprovedPrice);
                cv.put("ValidityDate", ValidityDate);
                cv.put("PurchasingRemarks", PurchasingRemarks);
                cv.put("DateTimeSubmitted", DateTimeSubmitted);
                cv.put("DateTimeReply", DateTimeReply);
                cv.put("StatusSync", statussync);

                // Every row with this InquiryNo is updated; InquiryNo itself is rewritten with the
                // same value, so the match still holds afterwards.
                db.update("PriceCheck", cv, "InquiryNo = ?", new String[]{InquiryNo});
                cursor.close();
            }else{
                GlobalVariables.processListSync = 11;
                cursor.close();
            }
        }catch(Exception e){
            Log.d(TAG, "ErrorPriceCheck: " + e.toString());
        }
    }

    /**
     * Sends the first SalesOrderH header with StatusSync 0, columns 0 through 10 in order ending
     * with the attachment. With none pending, the stage becomes 9.
     */
    public void SyncSalesOrderHToLive(){
        try{
            String query_getUnsyncDTR = "SELECT * FROM SalesOrderH where StatusSync = 0 limit 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorLiq = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorLiq.getCount() > 0) {
                if (cursorLiq.moveToFirst()) {
                    String id = String.valueOf(cursorLiq.getInt(0));
                    // String.valueOf turns a null TransNo into the text "null".
                    String transno = String.valueOf(cursorLiq.getString(1));
                    String transdate = cursorLiq.getString(2);
                    String deldate = cursorLiq.getString(3);
                    String customercode = cursorLiq.getString(4);
                    String customerrefno = cursorLiq.getString(5);
                    String totalbeforedisc = cursorLiq.getString(6);
                    String totalpaymentdue = cursorLiq.getString(7);
                    String addedby = cursorLiq.getString(8);
                    String company = cursorLiq.getString(9);
                    String soAttachment = cursorLiq.getString(10);

                    onlineDB.SyncSalesOrderHToLive(id, transno, transdate, deldate, customercode, customerrefno,
                            totalbeforedisc, totalpaymentdue, addedby, company, soAttachment);
                }
            }else{
                GlobalVariables.processListSync = 9;
            }
            cursorLiq.close();
        }catch(Exception e){
            Log.d(TAG, "SyncLiqToLive: " + e.toString());
        }
    }
    /**
     * Sends the first SalesOrderL line with StatusSync 0; with none pending, the stage becomes 10.
     * This is the one sync method whose catch also closes its cursor.
     */
    public void SyncSalesOrderLToLive(){
        try{
            String query_getUnsyncDTR = "SELECT * FROM SalesOrderL where StatusSync = 0 limit 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorLiq = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorLiq.getCount() > 0) {
                if (cursorLiq.moveToFirst()) {
                    String id = String.valueOf(cursorLiq.getInt(0));
                    String transno = String.valueOf(cursorLiq.getString(1));
                    // Parentheses are stripped from the item code wherever they appear, e.g.
                    // "(A1)" is sent as "A1". A NULL item code throws here, and the catch below
                    // handles it.
                    String itemcode = cursorLiq.getString(2).replace("(","").replace(")","");
                    String itemname = cursorLiq.getString(3);
                    String qty = cursorLiq.getString(4);
                    String unitprice = cursorLiq.getString(5);
                    String taxcode = cursorLiq.getString(6);
                    String cvrn = cursorLiq.getString(7);
                    String specialInstruction = cursorLiq.getString(8);
                    String total = cursorLiq.getString(9);
                    String totalTax = cursorLiq.getString(10);

                    onlineDB.SyncSalesOrderLToLive(id, transno, itemcode, itemname, qty, unitprice, taxcode,
                            cvrn, specialInstruction, total, totalTax);
                }
            }else{
                GlobalVariables.processListSync = 10;
            }
            cursorLiq.close();
        }catch(Exception e){
            Log.d(TAG, "Sync Sales Order ToLive: " + e.toString());
            // The cursor is closed on the failure path as well, so an error partway through the
            // row does not leave it open.
            if (cursorLiq != null) {
                cursorLiq.close();
            }
        }
    }
    /**
     * Uploads one itinerary entry that has IStatusSync 0 and no OOTV value; rows with OOTV set are
     * left to the two update syncs, whose queries require it. With none pending, the stage becomes
     * 3.
     */
    public void SyncItineraryToLive(){
        try{
            String query_getUnsyncDTR = "SELECT * FROM Itinerary where IStatusSync = 0 and OOTV is null limit 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorIti = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorIti.getCount() > 0) {
                if (cursorIti.moveToFirst()) {
                    // Itinerary columns by position: 0 ID, 1 employee number, 2 code, 3 date, 4
                    // and 5 from/to, 6 to 14 visit details ending with the client signature, 15
                    // and 16 the in/out timestamps, 17 to 24 in/out pairs of latitude, longitude,
                    // address and image, and 25 company. The three other itinerary syncs below
                    // read the same layout.
                    String id = String.valueOf(cursorIti.getInt(0));
                    String EmployeeNumber = cursorIti.getString(1);
                    String code = cursorIti.getString(2);
                    String date = cursorIti.getString(3);
                    String from = cursorIti.getString(4);
                    String to = cursorIti.getString(5);
                    String clientName = cursorIti.getString(6);
                    String address = cursorIti.getString(7);
                    String potv = cursorIti.getString(8);
                    String contactPerson = cursorIti.getString(9);
                    String ootv = cursorIti.getString(10);
                    String inventory = cursorIti.getString(11);
                    String collection = cursorIti.getString(12);
                    String bookedSales = cursorIti.getString(13);
                    String clientSig = cursorIti.getString(14);
                    String dtrIn = cursorIti.getString(15);
                    String dtrOut = cursorIti.getString(16);
                    String LatitudeIn = cursorIti.getString(17);
                    String LatitudeOut = cursorIti.getString(18);
                    String LongtitudeIn = cursorIti.getString(19);
                    String LongtitudeOut = cursorIti.getString(20);
                    String AddressIn = cursorIti.getString(21);
                    String AddressOut = cursorIti.getString(22);
                    String ImageIn = cursorIti.getString(23);
                    String ImageOut = cursorIti.getString(24);
                    String company = cursorIti.getString(25);
                    String sDateIn, sTimeIn, sDateOut, sTimeOut;
                    // Both timestamps must be present to be split; if either is null, all four
                    // date and time values fall back to placeholders, even for the side that was
                    // recorded.
                    if (dtrIn != null && dtrOut != null) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date DateIn = format.parse(dtrIn);
                        Date TimeIn = format1.parse(dtrIn);
                        Date DateOut = format.parse(dtrOut);
                        Date TimeOut = format1.parse(dtrOut);
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat format11 = new SimpleDateFormat("HH:mm:ss");
                        sDateIn = format2.format(DateIn);
                        sTimeIn = format11.format(TimeIn);
                        sDateOut = format2.format(DateOut);
                        sTimeOut = format11.format(TimeOut);
                    } else {
                        // Placeholder date here is "1900-01-01", while the other itinerary syncs
                        // use "1900-00-00"; the receiving side sees different defaults depending
                        // on which method sent the row.
                        sDateIn = "1900-01-01";
                        sTimeIn = "00:00:00";
                        sDateOut = "1900-01-01";
                        sTimeOut = "00:00:00";
                    }

                    String locationin = LatitudeIn + ", " + LongtitudeIn;
                    String locationout = LatitudeOut + ", " + LongtitudeOut;

                    // Company is passed right after clientSig, before the dates;
                    // SyncUpdatedItineraryToLive and SyncUpdatedItineraryToLiveWithDTR pass it
                    // last instead.
                    onlineDB.SyncItineraryToLive(id, EmployeeNumber, code, date, from, to, clientName, address, potv,
                            contactPerson, ootv, inventory, collection, bookedSales, clientSig, company,sDateIn, sDateOut,
                            sTimeIn, sTimeOut, locationin, locationout, AddressIn, AddressOut,ImageIn, ImageOut);
                }
            }else{
                GlobalVariables.processListSync = 3;
            }
            cursorIti.close();
        }catch(Exception e){
            Log.d(TAG, "SyncItineraryToLive: " + e.toString());
        }
    }

    /**
     * Uploads one itinerary entry that has OOTV set and IUpdateSync 0. Each of the in and out
     * timestamps is converted on its own, so a visit with only a time-in still sends that time.
     * With nothing pending, the stage becomes 4.
     */
    public void SyncUpdatedItineraryToLive(){
        try{
            String query_getUnsyncDTR = "SELECT * FROM Itinerary where IUpdateSync = 0 and OOTV is not null limit 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorItiUpdate = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorItiUpdate.getCount() > 0) {
                if (cursorItiUpdate.moveToFirst()) {
                    String id = String.valueOf(cursorItiUpdate.getInt(0));
                    String EmployeeNumber = cursorItiUpdate.getString(1);
                    String code = cursorItiUpdate.getString(2);
                    String date = cursorItiUpdate.getString(3);
                    String from = cursorItiUpdate.getString(4);
                    String to = cursorItiUpdate.getString(5);
                    String clientName = cursorItiUpdate.getString(6);
                    String address = cursorItiUpdate.getString(7);
                    String potv = cursorItiUpdate.getString(8);
                    String contactPerson = cursorItiUpdate.getString(9);
                    String ootv = cursorItiUpdate.getString(10);
                    String inventory = cursorItiUpdate.getString(11);
                    String collection = cursorItiUpdate.getString(12);
                    String bookedSales = cursorItiUpdate.getString(13);
                    String clientSig = cursorItiUpdate.getString(14);
                    String dtrIn = cursorItiUpdate.getString(15);
                    String dtrOut = cursorItiUpdate.getString(16);
                    String LatitudeIn = cursorItiUpdate.getString(17);
                    String LatitudeOut = cursorItiUpdate.getString(18);
                    String LongtitudeIn = cursorItiUpdate.getString(19);
                    String LongtitudeOut = cursorItiUpdate.getString(20);
                    String AddressIn = cursorItiUpdate.getString(21);
                    String AddressOut = cursorItiUpdate.getString(22);
                    String ImageIn = cursorItiUpdate.getString(23);
                    String ImageOut = cursorItiUpdate.getString(24);
                    String company = cursorItiUpdate.getString(25);
                    // Defaults stay in place for any side that is null or fails to parse.
                    String sDateIn = "1900-00-00", sTimeIn = "00:00:00", sDateOut = "1900-00-00", sTimeOut = "00:00:00";

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss");

                    // A parse failure here is caught locally and only printed, so the upload still
                    // happens with the defaults for that side; only SyncItineraryToLive and
                    // SyncUpdatedItineraryToLiveWithDTR let a bad timestamp abort the call.
                    if (dtrIn != null) {
                        try {
                            Date DateIn = format.parse(dtrIn);
                            sDateIn = formatDate.format(DateIn);
                            sTimeIn = formatTime.format(DateIn);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    if (dtrOut != null) {
                        try {
                            Date DateOut = format.parse(dtrOut);
                            sDateOut = formatDate.format(DateOut);
                            sTimeOut = formatTime.format(DateOut);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    String locationin = LatitudeIn + ", " + LongtitudeIn;
                    String locationout = LatitudeOut + ", " + LongtitudeOut;

                    // Company is the last argument here, unlike SyncItineraryToLive.
                    onlineDB.SyncUpdatedItineraryToLive(id, EmployeeNumber, code, date, from, to, clientName, address, potv,
                            contactPerson, ootv, inventory, collection, bookedSales, clientSig, sDateIn, sDateOut,
                            sTimeIn, sTimeOut, locationin, locationout, AddressIn, AddressOut, ImageIn, ImageOut, company);
                }
            }else{
                GlobalVariables.processListSync = 4;
            }
            cursorItiUpdate.close();
        }catch(Exception e){
            Log.d(TAG, "SyncUpdatedItineraryToLive: " + e.toString());
        }
    }

    /**
     * Uploads one itinerary entry whose time-in exists and ITimeInSync is 0, with the same layout
     * and per-side parsing as SyncUpdatedItineraryToLive. The time-out may still be null and then
     * goes out as the placeholder. This method does not touch processListSync.
     */
    public void SyncItineraryTimeInToLive(){
        try{
            // IdtrIn is the column read at index 15, so dtrIn is non-null here, but an unparseable
            // value still falls back to "1900-00-00" and "00:00:00".
            String query_getUnsyncDTR = "SELECT * FROM Itinerary where ITimeInSync = 0 and IdtrIn is not null limit 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorItiTimeIn = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorItiTimeIn.getCount() > 0) {
                if (cursorItiTimeIn.moveToFirst()) {
                    String id = String.valueOf(cursorItiTimeIn.getInt(0));
                    String EmployeeNumber = cursorItiTimeIn.getString(1);
                    String code = cursorItiTimeIn.getString(2);
                    String date = cursorItiTimeIn.getString(3);
                    String from = cursorItiTimeIn.getString(4);
                    String to = cursorItiTimeIn.getString(5);
                    String clientName = cursorItiTimeIn.getString(6);
                    String address = cursorItiTimeIn.getString(7);
                    String potv = cursorItiTimeIn.getString(8);
                    String contactPerson = cursorItiTimeIn.getString(9);
                    String ootv = cursorItiTimeIn.getString(10);
                    String inventory = cursorItiTimeIn.getString(11);
                    String collection = cursorItiTimeIn.getString(12);
                    String bookedSales = cursorItiTimeIn.getString(13);
                    String clientSig = cursorItiTimeIn.getString(14);
                    String dtrIn = cursorItiTimeIn.getString(15);
                    String dtrOut = cursorItiTimeIn.getString(16);
                    String LatitudeIn = cursorItiTimeIn.getString(17);
                    String LatitudeOut = cursorItiTimeIn.getString(18);
                    String LongtitudeIn = cursorItiTimeIn.getString(19);
                    String LongtitudeOut = cursorItiTimeIn.getString(20);
                    String AddressIn = cursorItiTimeIn.getString(21);
                    String AddressOut = cursorItiTimeIn.getString(22);
                    String ImageIn = cursorItiTimeIn.getString(23);
                    String ImageOut = cursorItiTimeIn.getString(24);
                    String company = cursorItiTimeIn.getString(25);
                    String sDateIn = "1900-00-00", sTimeIn = "00:00:00", sDateOut = "1900-00-00", sTimeOut = "00:00:00";

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss");

                    if (dtrIn != null) {
                        try {
                            Date DateIn = format.parse(dtrIn);
                            sDateIn = formatDate.format(DateIn);
                            sTimeIn = formatTime.format(DateIn);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    if (dtrOut != null) {
                        try {
                            Date DateOut = format.parse(dtrOut);
                            sDateOut = formatDate.format(DateOut);
                            sTimeOut = formatTime.format(DateOut);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    String locationin = LatitudeIn + ", " + LongtitudeIn;
                    String locationout = LatitudeOut + ", " + LongtitudeOut;

                    // Company follows clientSig here, the same position SyncItineraryToLive uses.
                    onlineDB.SyncItineraryTimeInToLive(id, EmployeeNumber, code, date, from, to, clientName, address, potv,
                            contactPerson, ootv, inventory, collection, bookedSales, clientSig, company, sDateIn, sDateOut,
                            sTimeIn, sTimeOut, locationin, locationout, AddressIn, AddressOut, ImageIn, ImageOut);
                }
            }
            cursorItiTimeIn.close();
        }catch(Exception e){
            Log.d(TAG, "SyncUpdatedItineraryToLive: " + e.toString());
        }
    }

    /**
     * Uploads the first IREmployee row with StatusSync 0. The query has no limit, but only the
     * first row is sent; the others wait for later calls after UpdateIREmployeeStatus marks this
     * one. The stage counter is not changed.
     */
    public void SyncIREmployeeToLive(){
        try{
            String query_getUnsyncDTR = "SELECT * FROM IREmployee where StatusSync = 0";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorIREmp = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorIREmp.getCount() > 0) {
                if (cursorIREmp.moveToFirst()) {
                    String id = String.valueOf(cursorIREmp.getInt(0));
                    String incidentDate = cursorIREmp.getString(1);
                    String employee = cursorIREmp.getString(2);
                    String location = cursorIREmp.getString(3);
                    String description = cursorIREmp.getString(4);
                    String damageDescription = cursorIREmp.getString(5);
                    String nameofhospital = cursorIREmp.getString(6);
                    String company = cursorIREmp.getString(7);
                    onlineDB.SyncIREmployeeToLive(id, incidentDate, employee, location, description,
                            damageDescription, nameofhospital, company);
                }
            }
            cursorIREmp.close();
        }catch(Exception e){
            Log.d(TAG, "SyncUpdatedItineraryToLive: " + e.toString());
        }
    }

    /**
     * Uploads the first IRProduct row with StatusSync 0, with columns 0 to 12 in order. As in
     * SyncIREmployeeToLive, the query has no limit but only the first row is sent, and
     * processListSync is left alone.
     */
    public void SyncIRProductToLive(){
        try{
            String query_getUnsyncDTR = "SELECT * FROM IRProduct where StatusSync = 0";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorIRProd = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorIRProd.getCount() > 0) {
                if (cursorIRProd.moveToFirst()) {
                    String id = String.valueOf(cursorIRProd.getInt(0));
                    String incidentDate = cursorIRProd.getString(1);
                    String customercode = cursorIRProd.getString(2);
                    String customername = cursorIRProd.getString(3);
                    String itemname = cursorIRProd.getString(4);
                    String itemcode = cursorIRProd.getString(5);
                    String batchnumber = cursorIRProd.getString(6);
                    String quantity = cursorIRProd.getString(7);
                    String manufacture = cursorIRProd.getString(8);
                    String expiry = cursorIRProd.getString(9);
                    String delivery = cursorIRProd.getString(10);
                    String reason = cursorIRProd.getString(11);
                    String company = cursorIRProd.getString(12);
                    onlineDB.SyncIRProductToLive(id, incidentDate, customercode, customername, itemname, itemcode,
                            batchnumber, quantity, manufacture, expiry, delivery, reason, company);
                }
            }
            cursorIRProd.close();
        }catch(Exception e){
            Log.d(TAG, "SyncUpdatedItineraryToLive: " + e.toString());
        }
    }

    /**
     * Uploads one itinerary entry that has OOTV and a time-out set and IUpdateWithDTRSync 0; with
     * none pending, the stage becomes 12.
     */
    public void SyncUpdatedItineraryToLiveWithDTR(){
        try{
            String query_getUnsyncDTR = "SELECT * FROM Itinerary where IUpdateWithDTRSync = 0 and OOTV is not null and IdtrOut is not null limit 1";
            SQLiteDatabase db = this.getWritableDatabase();
            Activity activity = (Activity) context;
            OnlineMainActivity onlineDB = new OnlineMainActivity(activity);
            cursorItiUpdateWithDtr = db.rawQuery(query_getUnsyncDTR, null);
            if (cursorItiUpdateWithDtr.getCount() > 0) {
                if (cursorItiUpdateWithDtr.moveToFirst()) {
                    String id = String.valueOf(cursorItiUpdateWithDtr.getInt(0));
                    String EmployeeNumber = cursorItiUpdateWithDtr.getString(1);
                    String code = cursorItiUpdateWithDtr.getString(2);
                    String date = cursorItiUpdateWithDtr.getString(3);
                    String from = cursorItiUpdateWithDtr.getString(4);
                    String to = cursorItiUpdateWithDtr.getString(5);
                    String clientName = cursorItiUpdateWithDtr.getString(6);
                    String address = cursorItiUpdateWithDtr.getString(7);
                    String potv = cursorItiUpdateWithDtr.getString(8);
                    String contactPerson = cursorItiUpdateWithDtr.getString(9);
                    String ootv = cursorItiUpdateWithDtr.getString(10);
                    String inventory = cursorItiUpdateWithDtr.getString(11);
                    String collection = cursorItiUpdateWithDtr.getString(12);
                    String bookedSales = cursorItiUpdateWithDtr.getString(13);
                    String clientSig = cursorItiUpdateWithDtr.getString(14);
                    String dtrIn = cursorItiUpdateWithDtr.getString(15);
                    String dtrOut = cursorItiUpdateWithDtr.getString(16);
                    String LatitudeIn = cursorItiUpdateWithDtr.getString(17);
                    String LatitudeOut = cursorItiUpdateWithDtr.getString(18);
                    String LongtitudeIn = cursorItiUpdateWithDtr.getString(19);
                    String LongtitudeOut = cursorItiUpdateWithDtr.getString(20);
                    String AddressIn = cursorItiUpdateWithDtr.getString(21);
                    String AddressOut = cursorItiUpdateWithDtr.getString(22);
                    String ImageIn = cursorItiUpdateWithDtr.getString(23);
                    String ImageOut = cursorItiUpdateWithDtr.getString(24);
                    String company = cursorItiUpdateWithDtr.getString(25);
                    String sDateIn, sTimeIn, sDateOut, sTimeOut;
                    // The query guarantees a time-out but not a time-in, so a null time-in still
                    // sends placeholders for all four values. An unparseable timestamp throws to
                    // the outer catch and nothing is sent.
                    if (dtrIn != null && dtrOut != null) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date DateIn = format.parse(dtrIn);
                        Date TimeIn = format1.parse(dtrIn);
                        Date DateOut = format.parse(dtrOut);
                        Date TimeOut = format1.parse(dtrOut);
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat format11 = new SimpleDateFormat("HH:mm:ss");
                        sDateIn = format2.format(DateIn);
                        sTimeIn = format11.format(TimeIn);
                        sDateOut = format2.format(DateOut);
                        sTimeOut = format11.format(TimeOut);
                    } else {
                        sDateIn = "1900-00-00";
                        sTimeIn = "00:00:00";
                        sDateOut = "1900-00-00";
                        sTimeOut = "00:00:00";
                    }

                    String locationin = LatitudeIn + ", " + LongtitudeIn;
                    String locationout = LatitudeOut + ", " + LongtitudeOut;

                    onlineDB.SyncUpdatedItineraryToLiveWithDTR(id, EmployeeNumber, code, date, from, to, clientName,
                            address, potv, contactPerson, ootv, inventory, collection, bookedSales, clientSig, sDateIn,
                            sDateOut, sTimeIn, sTimeOut, locationin, locationout, AddressIn, AddressOut, ImageIn,
                            ImageOut, company);
                }
            }else{
                GlobalVariables.processListSync = 12;
            }
            cursorItiUpdateWithDtr.close();
        }catch(Exception e){
            Log.d(TAG, "SyncUpdatedItineraryToLive: " + e.toString());
        }
    }

    /**
     * Sets StatusSync to 1 for the given ID, which removes that record from SyncDTRToLive's query.
     * The ID arrives as text and is bound as a parameter.
     */
    public void UpdateDTRStatus(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update DailyTimeRecord set StatusSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "UpdateDTRStatus: " + e.toString());
        }
    }
    /**
     * Sets TimeInSync to 1, which removes the record from SyncDTRTimeInToLive's query; StatusSync
     * is unaffected.
     */
    public void UpdateDTRTimeInStatus(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update DailyTimeRecord set TimeInSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "UpdateDTRStatus: " + e.toString());
        }
    }
    /**
     * Marks a liquidation header sent, removing it from SyncLiquidationHToLive's query.
     */
    public void UpdateLiquidationHStatus(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update LiquidationH set StatusSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "UpdateDTRStatus: " + e.toString());
        }
    }
    /**
     * Marks an employee incident row sent, so SyncIREmployeeToLive moves on to the next row.
     */
    public void UpdateIREmployeeStatus(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update IREmployee set StatusSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "UpdateDTRStatus: " + e.toString());
        }
    }
    /**
     * Marks a product incident row sent, so SyncIRProductToLive moves on to the next row.
     */
    public void UpdateIRProductStatus(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update IRProduct set StatusSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "UpdateDTRStatus: " + e.toString());
        }
    }

    /**
     * Marks a sales order header sent, removing it from SyncSalesOrderHToLive's query.
     */
    public void UpdateSalesOrderHStatus(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update SalesOrderH set StatusSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "Update Sales Order Status: " + e.toString());
        }
    }

    /**
     * Marks a sales order line sent, removing it from SyncSalesOrderLToLive's query.
     */
    public void UpdateSalesOrderLStatus(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update SalesOrderL set StatusSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "Update Sales Order Status: " + e.toString());
        }
    }

    /**
     * Marks a liquidation line sent, removing it from SyncLiquidationLToLive's query.
     */
    public void UpdateLiquidationLStatus(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update LiquidationL set StatusSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "UpdateDTRStatus: " + e.toString());
        }
    }

    /**
     * Sets StatusSync to 1, which removes the row from SyncPriceCheckToLive's query and puts it in
     * GetPriceCheckLive's StatusSync above 0 set.
     */
    public void UpdatePriceCheckStatus(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update PriceCheck set StatusSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "UpdateDTRStatus: " + e.toString());
        }
    }
    /**
     * Marks a reimbursement header sent, removing it from SyncReimbursementHToLive's query.
     */
    public void UpdateReimbursementHStatus(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update ReimbursementH set StatusSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "UpdateDTRStatus: " + e.toString());
        }
    }
    /**
     * Marks a reimbursement line sent, removing it from SyncReimbursementLToLive's query.
     */
    public void UpdateReimbursementLStatus(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update ReimbursementL set StatusSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "UpdateDTRStatus: " + e.toString());
        }
    }
    /**
     * Sets IStatusSync, the flag SyncItineraryToLive filters on; the other three itinerary flags
     * are separate and unchanged.
     */
    public void UpdateItineraryStatus(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update Itinerary set IStatusSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "UpdateDTRStatus: " + e.toString());
        }
    }

    /**
     * Sets ITimeInSync, the flag SyncItineraryTimeInToLive filters on.
     */
    public void UpdateItineraryTimeInStatus(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update Itinerary set ITimeInSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "UpdateITimeInSyncStatus: " + e.toString());
        }
    }

    /**
     * Sets IUpdateSync, the flag SyncUpdatedItineraryToLive filters on.
     */
    public void UpdateItineraryStatusSync(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update Itinerary set IUpdateSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "UpdateDTRStatus: " + e.toString());
        }
    }

    /**
     * Sets IUpdateWithDTRSync, the flag SyncUpdatedItineraryToLiveWithDTR filters on.
     */
    public void UpdateItineraryStatusSyncWithDtr(String ID){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            query = "Update Itinerary set IUpdateWithDTRSync = 1 where ID = ?";
            db.execSQL(query, new Object[]{ID});
        }catch(Exception e){
            Log.d(TAG, "UpdateDTRStatus: " + e.toString());
        }
    }

    /**
     * Stores the last-sync text so LastSync holds one row. The first call inserts; later calls
     * overwrite. getLastSync then reads it back.
     */
    public void InsertLastSync(String lastSynced){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            String query_lastSync = "Select ID from LastSync";
            cursor = db.rawQuery(query_lastSync, new String[]{});
            if(cursor.getCount() == 0) {
                ContentValues cv = new ContentValues();
                cv.put("LastSync", lastSynced);
                db.insert("LastSync", null, cv);
            }else{
                // Every row with an ID is updated, so even if more than one row existed they would
                // all carry the same value.
                String query_lastSyncUpdate = "Update LastSync set LastSync = ? where ID IS NOT NULL";
                db.execSQL(query_lastSyncUpdate, new Object[]{lastSynced});
            }
            cursor.close();
        }catch(Exception e){
            Log.d(TAG, "ErrorTempEmployee: " + e.toString());
        }
    }
}
