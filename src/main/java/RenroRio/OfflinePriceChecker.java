/*
 * Reads and writes the price-check side of an on-device SQLite store. It provides customer,
 * particular, department and item lookups for pickers, plus the PriceCheck table itself. Each
 * lookup opens the database through SQLiteDatabaseSetup, runs one query, copies the rows into a
 * model list and closes its cursor. When nothing matches or the query throws, it returns an empty
 * list or a fallback value (0, "0" or "false"). New price checks are written with StatusSync "0"
 * after a duplicate check, UpdateBlanktoZero normalises blank prices on those same unsynced rows,
 * and RetrievePriceCheck wraps the newest rows in a list adapter.
 */
package RenroRio;

import static android.content.ContentValues.TAG;

import Adapter.AdapterCustomerListActivity;
import Adapter.AdapterPriceCheckActivity;

import Model.CustomerListModel;
import Model.CustomersListModel;
import Model.DepartmentListModel;
import Model.ItemListModel1;
import Model.ParticularListModel;
import Model.PriceCheckModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OfflinePriceChecker extends SQLiteDatabaseSetup {
    String query;
    /**
     * Reused by every query method except RetrievePriceCheck, which uses cursor_rv_pc instead;
     * each call overwrites it with its own result and closes it within that call.
     */
    Cursor cursor;
    Context context;
    /**
     * Replaced with a new list on each RetrievePriceCheck call and handed to the adapter built
     * there.
     */
    List<PriceCheckModel> priceCheckPriceList;
    Cursor cursor_rv_pc;
    /**
     * Holds the adapter from the latest RetrievePriceCheck call that got as far as building one;
     * if a later call throws before that point, this earlier adapter is returned unchanged.
     */
    AdapterPriceCheckActivity priceCheckAdapter;
    List<CustomerListModel> customerList;
    AdapterCustomerListActivity customerAdapter;


    /**
     * The Context is kept because RetrievePriceCheck passes it to the adapter it builds.
     */
    public OfflinePriceChecker(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns every customer of the given company as code, name, address and contact person, in
     * the order SQLite yields them. An empty list means either no match or a failed query, since
     * errors are only logged.
     */
    public ArrayList<CustomersListModel> RetrieveCustomers(String company) {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<CustomersListModel> listofCustomers = new ArrayList<>();

        try {
            String query = "SELECT CustomerCode, CustomerName, Address, ContactPerson FROM Customers where Company = ?";
            // The company is passed as a bound argument rather than spliced into the SQL text, so
            // quotes in the value cannot change the statement.
            cursor = db.rawQuery(query, new String[]{String.valueOf(company)});

            // looping through all rows and adding to list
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
            // The finally block closes the cursor whether the loop finished or threw partway
            // through.
            if (cursor != null) {
                cursor.close();
            }
        }

        return listofCustomers;
    }

    /**
     * Lists every row of Particulars as id/text pairs with no filter; on an empty table or an
     * error it returns an empty list, as RetrieveCustomers does.
     */
    public ArrayList<ParticularListModel> RetrieveParticulars() {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ParticularListModel> particularList = new ArrayList<>();

        try {
            String query = "SELECT ID, Particulars FROM Particulars";
            cursor = db.rawQuery(query, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(0);
                    String particulars = cursor.getString(1);

                    ParticularListModel particularListModel = new ParticularListModel(id, particulars);
                    particularList.add(particularListModel);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d(TAG, "Error retrieving customer list: " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return particularList;
    }

    /**
     * Same read-all pattern over the Department table, returning an empty list on no rows or
     * error.
     */
    public ArrayList<DepartmentListModel> RetrieveDepartment() {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<DepartmentListModel> departmentList = new ArrayList<>();

        try {
            String query = "SELECT ID, Department FROM Department";
            cursor = db.rawQuery(query, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(0);
                    String department = cursor.getString(1);

                    DepartmentListModel departmentListModel = new DepartmentListModel(id, department);
                    departmentList.add(departmentListModel);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d(TAG, "Error retrieving customer list: " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return departmentList;
    }


    /**
     * Substring search on item name within one company. Name is wrapped in % on both sides, so
     * "bolt" matches "Hex Bolt 10mm"; SQLite's LIKE ignores ASCII case, and any % or _ inside Name
     * also acts as a wildcard. An empty Name becomes "%%" and returns every item of the company.
     */
    public ArrayList<ItemListModel1> RetrieveItems(String Name, String company) {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ItemListModel1> listofitems = new ArrayList<>();

        try {
            String query = "SELECT ItemCode, ItemName, UoM FROM Items where ItemName like ? and Company = ?";
            cursor = db.rawQuery(query, new String[]{"%" + Name + "%", String.valueOf(company)});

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

    //Get Last ID from PriceCheck Table
    public Integer getPriceCheckLastID() {
        // Ordering by ID descending with limit 1 yields the highest ID, e.g. 7 when IDs 3, 5 and 7
        // exist; an empty table or any exception gives 0.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String query_getDrDetails = "Select ID from PriceCheck order by ID desc limit 1";
            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            if (cursor.moveToFirst()) {
                String ID = cursor.getString(0);
                cursor.close();
                // The ID is read as text and parsed; a non-numeric value throws inside the try, is
                // swallowed, and the method falls through to 0.
                return Integer.valueOf(ID);
            }
            cursor.close();
        } catch (Exception e) {

        }
        return 0;
    }

    public String getCountPriceChecker() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // count() always produces exactly one row, giving "0" on an empty table, so the "0"
            // fallback below is reached only when the query throws.
            String query_getDrDetails = "Select count(ID) as count from PriceCheck";
            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            if (cursor.moveToFirst()) {
                String count = cursor.getString(0);
                cursor.close();
                return count;
            }
            cursor.close();
        } catch (Exception e) {

        }
        return "0";
    }

    //Insert price check only if an identical one is not stored yet
    public void InsertPriceCheck(String InquiryNo, String ClientCode, String ClientName, String ProductCode, String ProductName,
                                 String Uom, String Quantity, String Remarks, String ValidityDate, String PurchasingRemarks,
                                 String Salesman, String Company, String dateNow, String Price) {
        // The duplicate check compares nine columns and leaves out InquiryNo, ValidityDate,
        // Salesman, dateNow and Price. A new entry with the same client, product, quantity and
        // remarks is therefore skipped even when its asking price or inquiry number differs.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String query_searchEmployee = "Select ID from PriceCheck where ClientCode = ? " +
                    "and ClientName = ? " +
                    "and ProductCode = ? " +
                    "and ProductName = ? " +
                    "and Uom = ? " +
                    "and Quantity = ? " +
                    "and Remarks = ? " +
                    "and PurchasingRemarks = ? " +
                    "and Company = ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{String.valueOf(ClientCode), String.valueOf(ClientName),
                    String.valueOf(ProductCode), String.valueOf(ProductName), String.valueOf(Uom), String.valueOf(Quantity),
                    String.valueOf(Remarks), String.valueOf(PurchasingRemarks), String.valueOf(Company)});
            // Inserts only when the lookup matched no row; getCount runs the query, so no
            // moveToFirst is needed here.
            if (cursor.getCount() == 0) {

                ContentValues cv = new ContentValues();
                cv.put("InquiryNo", InquiryNo);
                cv.put("ClientCode", ClientCode);
                cv.put("ClientName", ClientName);
                cv.put("ProductCode", ProductCode);
                cv.put("ProductName", ProductName);
                cv.put("Uom", Uom);
                cv.put("Quantity", Quantity);
                cv.put("Remarks", Remarks);
                cv.put("ValidityDate", ValidityDate);
                cv.put("DateTimeCreated", dateNow);
                cv.put("PurchasingRemarks", PurchasingRemarks);
                cv.put("Salesman", Salesman);
                cv.put("Company", Company);
                cv.put("AskingPrice", Price);
                // New rows start unsynced as "0"; UpdateBlanktoZero only touches rows still in
                // this state.
                cv.put("StatusSync", "0");

                db.insert("PriceCheck", null, cv);
            }
            cursor.close();
        } catch (Exception e) {
            Log.d(TAG, "ErrorPriceCheckSetup: " + e.toString());
        }
    }

    /**
     * Loads up to 100 PriceCheck rows, newest first by the first column, into new PriceCheckModel
     * objects and returns an adapter over them for a list view.
     */
    public AdapterPriceCheckActivity RetrievePriceCheck() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            priceCheckPriceList = new ArrayList<>();

            // "order by 1" sorts on the first selected column, which with Select * is the table's
            // first column.
            query = "Select * from PriceCheck order by 1 desc limit 100";
            cursor_rv_pc = db.rawQuery(query, null);
            if (cursor_rv_pc.getCount() != 0) {
                if (cursor_rv_pc.moveToFirst()) {
                    do {
                        // Columns are read by position from Select *, so this mapping depends on
                        // the PriceCheck column order; positions 0, 13 and 16 are never read.
                        String inquiryNo = cursor_rv_pc.getString(1);
                        String clientCode = cursor_rv_pc.getString(2);
                        String clientName = cursor_rv_pc.getString(3);
                        String prodCode = cursor_rv_pc.getString(4);
                        String prodName = cursor_rv_pc.getString(5);
                        String Uom = cursor_rv_pc.getString(6);
                        String qty = cursor_rv_pc.getString(7);
                        String remarks = cursor_rv_pc.getString(8);
                        String askingPrice = cursor_rv_pc.getString(9);
                        String approvePrice = cursor_rv_pc.getString(10);
                        String validityDate = cursor_rv_pc.getString(11);
                        String purchasingRemarks = cursor_rv_pc.getString(12);
                        String dateSubmitted = cursor_rv_pc.getString(14);
                        String dateReply = cursor_rv_pc.getString(15);
                        String company = cursor_rv_pc.getString(17);
                        String status = cursor_rv_pc.getString(18);

                        // The constructor's argument order differs from the read order:
                        // purchasingRemarks goes last, and remarks, though read above, is not
                        // passed.
                        PriceCheckModel priceCheckModel = new PriceCheckModel(inquiryNo, clientCode, clientName, prodCode, prodName, Uom,
                                qty, askingPrice, approvePrice, validityDate, company, dateSubmitted, dateReply, status, purchasingRemarks);
                        priceCheckPriceList.add(priceCheckModel);
                    } while (cursor_rv_pc.moveToNext());
                }
            }
            // Built over the empty list when there are no rows.
            priceCheckAdapter = new AdapterPriceCheckActivity(context, priceCheckPriceList);
        } catch (Exception e) {
            Log.d(TAG, "Retrieve Price Check: " + e.toString());
        }
        // Placed outside the try so the cursor is closed both after success and after a logged
        // exception.
        if (cursor_rv_pc != null) {
            cursor_rv_pc.close();
        }
        return priceCheckAdapter;
    }


    //Get employee EmpID
    public String getEmpID() {
        // Returns the first EmployeeNumber in tbl_EmployeeNumber, or the literal string "false"
        // when the table is empty or the query fails; callers must compare against that text.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String query_getDrDetails = "Select EmployeeNumber from tbl_EmployeeNumber";
            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            if (cursor.moveToFirst()) {
                String employeeNumber = cursor.getString(0);
                cursor.close();
                return employeeNumber;
            }
            cursor.close();
        } catch (Exception e) {

        }
        return "false";
    }

    /**
     * Sets AskingPrice to '0' on unsynced rows whose price was stored as '', a single space or a
     * lone '.'.
     * The count check only skips the update when no row matches.
     */
    public void UpdateBlanktoZero(){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            String query_searchEmployee = "Select ID from PriceCheck where (AskingPrice = '' or AskingPrice = ' ' or AskingPrice = '.') and StatusSync = '0'";
            cursor = db.rawQuery(query_searchEmployee, new String[]{});
            if (cursor.getCount() != 0) {
                // Uses the same WHERE clause as the select, so the update changes exactly the rows
                // counted; a price such as "0.5" or " 1" is left alone because only whole-value
                // matches qualify.
                String query = "Update PriceCheck set AskingPrice = '0' where (AskingPrice = '' or AskingPrice = ' ' or AskingPrice = '.') and StatusSync = '0'";
                db.execSQL(query);
            }
            cursor.close();
        }catch(Exception e){
            Log.d(TAG, "ErrorTempEmployee: "+ e.toString());
        }
    }
}
