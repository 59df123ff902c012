/*
 * Reads and writes locally stored sales orders, with headers in SalesOrderH and lines in
 * SalesOrderL, and reads customer names from Customers. RetrieveItemsOrder turns a transaction's
 * lines with StatusSync 0 into ItemOrderListModel objects, wraps them in an
 * AdapterOrderListActivity and keeps that adapter for getAdapter. The total helpers aggregate line
 * amounts per transaction number. InsertSalesOrderH writes a header with StatusSync 0, the same
 * value the line queries filter on. Most methods share one cursor field and the database from
 * SQLiteDatabaseSetup.
 */
package RenroRio;

import static android.content.ContentValues.TAG;

import Adapter.AdapterOrderListActivity;

import Model.ItemOrderListModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OfflineOrderListActivity extends SQLiteDatabaseSetup {

    String query;
    Context context;
    Cursor cursor;

    /**
     * Rebuilt on each RetrieveItemsOrder call and handed to the new adapter.
     */
    List<ItemOrderListModel> itemList;
    AdapterOrderListActivity itemAdapter;

    /**
     * Returns the adapter from the last RetrieveItemsOrder call that got as far as building one,
     * or null before that.
     */
    public AdapterOrderListActivity getAdapter(){
        return itemAdapter;
    }

    public OfflineOrderListActivity(Context context){
        super(context);
        this.context = context;
    }

    /**
     * Only lines with StatusSync 0 are included, and the column order in the query fixes the
     * indexes 0 to 7 read below. If an exception is thrown, the previous adapter, or null, is
     * returned instead.
     */
    public AdapterOrderListActivity RetrieveItemsOrder(String transNo){
        try{
            SQLiteDatabase db = getWritableDatabase();
            itemList = new ArrayList<>();

            query = "Select ItemCode, ItemName, unitPrice, Total, Quantity, taxCode, CustomerVendorRefNo, SpecialInstruction" +
                    " from SalesOrderL where TransNo = ? and StatusSync = 0";
            // String.valueOf turns a null transNo into the text "null" instead of binding a null
            // argument.
            cursor = db.rawQuery(query, new String[]{String.valueOf(transNo)});

            if(cursor.getCount() != 0){
                if(cursor.moveToFirst()){
                    do{
                        String itemcode = cursor.getString(0);
                        String itemname = cursor.getString(1);
                        String price = cursor.getString(2);
                        String totalamount = cursor.getString(3);
                        String quantity = cursor.getString(4);
                        String taxcode = cursor.getString(5);
                        String cvrn = cursor.getString(6);
                        String specialInstruction = cursor.getString(7);

                        ItemOrderListModel itemModel = new ItemOrderListModel(itemcode, itemname, price,
                                totalamount, quantity, taxcode, cvrn, specialInstruction);

                        this.itemList.add(itemModel);
                    }while (cursor.moveToNext());
                }
            }
            // When no line matches, the adapter is built over the empty list.
            this.itemAdapter = new AdapterOrderListActivity(context, this.itemList);
        }catch (Exception e){
            Log.d(TAG, "ErrorRetrieveorder: " + e.toString());
        }
        // Closed after the try, so the cursor is released even when building the models throws.
        if (cursor != null) {
            cursor.close();
        }
        return itemAdapter;
    }

    /**
     * Writes a header only when no row matches all seven compared fields. CustomerCode, Company
     * and the attachment are not compared, so a header that differs only in them counts as a
     * duplicate.
     */
    public void InsertSalesOrderH(String TransNo, String TransDate, String DeliveryDate,
                                  String CustomerCode, String CustomerRefNo, String TotalBeforeDiscount,
                                  String TotalPaymentDue, String AddedByuser,
                                  String company, String image){
        try{
            SQLiteDatabase db = getWritableDatabase();
            String query_searchEmployee = "Select ID from SalesOrderH where TransNo = ?" +
                    " and TransDate = ? and DeliveryDate = ?" +
                    " and CustomerRefNo = ? and TotalBeforeDiscount = ?" +
                    " and TotalPaymentDue = ? and AddedByuser = ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{String.valueOf(TransNo),
                    String.valueOf(TransDate), String.valueOf(DeliveryDate), String.valueOf(CustomerRefNo),
                    String.valueOf(TotalBeforeDiscount), String.valueOf(TotalPaymentDue),
                    String.valueOf(AddedByuser)});

            if(cursor.getCount() == 0){
                ContentValues cv = new ContentValues();
                cv.put("TransNo", TransNo);
                cv.put("TransDate", TransDate);
                cv.put("DeliveryDate", DeliveryDate);
                cv.put("CustomerCode", CustomerCode);
                cv.put("CustomerRefNo", CustomerRefNo);
                cv.put("TotalBeforeDiscount", TotalBeforeDiscount);
                cv.put("TotalPaymentDue", TotalPaymentDue);
                cv.put("AddedByuser", AddedByuser);
                cv.put("Company", company);
                // New headers start with StatusSync 0.
                cv.put("StatusSync", "0");
                cv.put("SOAttachment", image);

                db.insert("SalesOrderH", null, cv);
            }
            cursor.close();
        }catch (Exception e){
            Log.d(TAG, "Error Sales Order H: " + e.toString());
        }
    }

    /**
     * Returns the highest header ID. It returns 0 when the table is empty, the ID is not numeric
     * (the NumberFormatException is caught) or the query fails.
     */
    public Integer getSalesLastID(){
        SQLiteDatabase db = getWritableDatabase();
            try{
                String query_getDrDetails = "Select ID from SalesOrderH order by ID desc limit 1";
                cursor = db.rawQuery(query_getDrDetails, new String[0]);

                if(cursor.moveToFirst()){
                    final String ID = cursor.getString(0);
                    cursor.close();
                    return Integer.valueOf(ID);
                }
                cursor.close();

            } catch (Exception e) {
            }
        return 0;
    }

    /**
     * SUM returns one row even when no line matches, so an unknown transNo gives null rather than
     * "0"; "0" comes back only when the query throws. Lines with Total 10 and 5.5 give "15.5".
     */
    public String getTotalAmount(String transNo) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            String query_getDrDetails = "Select SUM(Total) from SalesOrderL where TransNo = ?";
            cursor = db.rawQuery(query_getDrDetails, new String[]{String.valueOf(transNo)});

            if (cursor.moveToFirst()) {
                final String total = cursor.getString(0);
                cursor.close();
                return total;
            }
            cursor.close();
        }catch(Exception e){
        }
        return "0";
    }

    /** What the order's lines come to with their tax; null when it has no line. */
    public String getTotalPaymentDue(String transNo) {
        // Unlike its neighbours, this has no try, so a database error reaches the caller. Lines
        // with Total 100 and TotalTax 12 give "112".
        Cursor due = getWritableDatabase().rawQuery("Select SUM(Total + TotalTax) from SalesOrderL where TransNo = ?", new String[]{transNo});
        String total = due.moveToFirst() ? due.getString(0) : null;
        due.close();
        return total;
    }

    /**
     * Returns the text "false" when no customer has the code or the lookup fails, so callers have
     * to compare against that string.
     */
    public String getCustomerName (String customerCode){
        SQLiteDatabase db = getWritableDatabase();
        String query_getDrDetails;
        try{
            query_getDrDetails = "Select CustomerName from Customers where CustomerCode = ?";
            cursor = db.rawQuery(query_getDrDetails, new String[]{customerCode});

            if (cursor.moveToFirst()) {
                final String customername = cursor.getString(0);
                cursor.close();
                return customername;
            }
            cursor.close();
        }catch (Exception e){
        }
        return "false";
    }

    /**
     * True when SalesOrderL holds at least one line for the transaction, whatever its sync status.
     * Errors yield false.
     */
    public boolean checkSalesOrder(String transno){
        SQLiteDatabase db = getWritableDatabase();
        try{
            String query = "select TransNo from SalesOrderL where TransNo = ?";
            cursor = db.rawQuery(query, new String[]{transno});

            if(cursor.moveToFirst()){
                final String transno_result = cursor.getString(0);
                cursor.close();
                return true;
            }
            cursor.close();
        }catch (Exception e){
        }
        return false;
    }

    /**
     * Removes only unsynced lines for that item and transaction; synced lines stay. Errors are
     * ignored.
     */
    public void DeleteUnsyncOrderItem(String code, String transno){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from SalesOrderL where ItemCode = ? and TransNo = ? and StatusSync = 0";
            db.execSQL(query, new Object[]{String.valueOf(code), String.valueOf(transno)});
        }catch (Exception e){
        }
    }
}
