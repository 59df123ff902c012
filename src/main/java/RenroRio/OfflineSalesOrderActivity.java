/*
 * Backs sales-order entry using the on-device SQLite store. It builds an item list adapter for a
 * company, searches items by name or code, looks up customer names, and writes order lines to
 * SalesOrderL. Lines are stored with StatusSync "0" after a duplicate check, and getSalesLastID
 * reads the highest SalesOrderH ID. The adapter is kept in a field so getAdapter can return the
 * one RetrieveItems(company) built.
 */
package RenroRio;

import static android.content.ContentValues.TAG;

import Adapter.AdapterItemListActivity;

import Model.ItemListModel;
import Model.ItemListModel1;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OfflineSalesOrderActivity extends SQLiteDatabaseSetup {
    String query;
    Cursor cursor;
    Context context;
    List<ItemListModel> itemList;
    /**
     * Set only when RetrieveItems(company) finds at least one item; otherwise it keeps its
     * previous value, which is null before the first build.
     */
    AdapterItemListActivity itemAdapter;

    public OfflineSalesOrderActivity(Context context) {
        super(context);
        this.context = context;
    }

    public AdapterItemListActivity getAdapter() {
        return itemAdapter;
    }

    /**
     * The spinner list gives each item row a tax-code choice: the first entry is prompt text,
     * followed by three codes.
     */
    public AdapterItemListActivity RetrieveItems(String company) {
        List<String> spinnerItems = new ArrayList<>();
        spinnerItems.add("Select TaxCode");
        spinnerItems.add("VOT");
        spinnerItems.add("VOX");
        spinnerItems.add("VOZ");

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            itemList = new ArrayList<>();

            query = "Select ItemCode, ItemName, Price, UoM from Items where Company = ?";
            cursor = db.rawQuery(query, new String[]{String.valueOf(company)});
            // The adapter is created only inside this branch, so for a company with no items the
            // method returns whatever itemAdapter already held.
            if (cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String itemcode = cursor.getString(0);
                        String itemname = cursor.getString(1);
                        String price = cursor.getString(2);
                        String UoM = cursor.getString(3);

                        ItemListModel itemModel = new ItemListModel(itemcode, itemname, price, UoM);
                        itemList.add(itemModel);
                    } while (cursor.moveToNext());

                    itemAdapter = new AdapterItemListActivity(context, itemList, spinnerItems);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "ErrorRetrievecustomers: " + e.toString());
        }
        if (cursor != null) {
            cursor.close();
        }
        return itemAdapter;
    }

    //Get customers name by input customercode
    public String getCustomerName(String customerCode) {
        // Exact-match lookup returning the first customer name for this code, or "false" when none
        // exists or the query fails.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String query_getDrDetails = "Select CustomerName from Customers where CustomerCode = ?";
            cursor = db.rawQuery(query_getDrDetails, new String[]{customerCode});
            if (cursor.moveToFirst()) {
                String customername = cursor.getString(0);
                cursor.close();
                return customername;
            }
            cursor.close();
        } catch (Exception e) {

        }
        return "false";
    }

    /**
     * Unlike OfflinePriceChecker.RetrieveItems, which matches names only, this matches the text
     * against either ItemName or ItemCode. For example, "12" finds code "A123" as well as the name
     * "Pipe 12in"; the same wrapped string fills both LIKE slots.
     */
    public ArrayList<ItemListModel1> RetrieveItems(String Name, String company) {

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ItemListModel1> listofitems = new ArrayList<>();

        try {
            String query = "SELECT ItemCode, ItemName, UoM FROM Items WHERE (ItemName LIKE ? OR ItemCode LIKE ?) AND Company = ?";
            cursor = db.rawQuery(query, new String[]{"%" + Name + "%", "%" + Name + "%", String.valueOf(company)});

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    String itemCode = cursor.getString(0);
                    String itemName = cursor.getString(1);
                    String uom = cursor.getString(2);

                    ItemListModel1 items = new ItemListModel1(itemCode, itemName, uom);

                    listofitems.add(items);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d(TAG, "Error retrieving item list: " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return listofitems;
    }


    public void InsertSalesOrderL(String TransNo, String ItemCode, String ItemName, String Quantity, String Price, String taxCode,
                                  String cvrn, String specialInstruction, String TotalAmount, String TotalTax) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // The duplicate check covers nine columns but not TotalTax, so a line that differs
            // only in its tax amount is skipped.
            String query_searchEmployee = "Select ID from SalesOrderL where ItemCode = ? and " +
                    "TransNo = ? and ItemName = ? and Quantity = ? and " +
                    "unitPrice = ? and taxCode = ? and CustomerVendorRefNo = ? and " +
                    "SpecialInstruction = ? and Total = ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{String.valueOf(ItemCode), String.valueOf(TransNo),
                    String.valueOf(ItemName), String.valueOf(Quantity), String.valueOf(Price), String.valueOf(taxCode),
                    String.valueOf(cvrn), String.valueOf(specialInstruction), String.valueOf(TotalAmount)});
            if (cursor.getCount() == 0) {
                ContentValues cv = new ContentValues();
                cv.put("TransNo", TransNo);
                cv.put("ItemCode", ItemCode);
                cv.put("ItemName", ItemName);
                cv.put("Quantity", Quantity);
                cv.put("unitPrice", Price);
                cv.put("taxCode", taxCode);
                cv.put("CustomerVendorRefNo", cvrn);
                cv.put("SpecialInstruction", specialInstruction);
                cv.put("Total", TotalAmount);
                cv.put("TotalTax", TotalTax);
                // New lines start unsynced as "0".
                cv.put("StatusSync", "0");

                db.insert("SalesOrderL", null, cv);
            }
            cursor.close();
        } catch (Exception e) {
            Log.d(TAG, "ErrorItinerarySetup: " + e.toString());
        }
    }

    public Integer getSalesLastID() {
        // Returns the highest SalesOrderH ID, or 0 when the table is empty, the ID is not numeric,
        // or the query throws.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String query_getDrDetails = "Select ID from SalesOrderH order by ID desc limit 1";
            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            if (cursor.moveToFirst()) {
                String ID = cursor.getString(0);
                cursor.close();
                return Integer.valueOf(ID);
            }
            cursor.close();
        } catch (Exception e) {

        }
        return 0;
    }


}
