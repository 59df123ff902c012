/*
 * Keeps the device's local SQLite copy of login state, server address, employee, customer, item
 * and reference data. Every method gets its database from the inherited SQLiteDatabaseSetup
 * helper, runs a delete, an insert or a lookup-then-insert, and closes its cursor. The reference
 * inserts first query by key and write only when no row matches, so repeated calls with the same
 * key leave one row. insertIPAddresses and InsertEmpNumber empty their table before writing.
 * Errors are caught inside each method and become false, an empty string, a log line or nothing,
 * so callers never see an exception.
 */
package RenroRio;

import static android.content.ContentValues.TAG;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.fascladedtr.URL;

public class OfflineLoginActivity extends SQLiteDatabaseSetup {

    /**
     * Shared by every query method. Each call replaces it with its own result set, so two calls on
     * one instance must not run at the same time.
     */
    Cursor cursor;
    /**
     * Holds the last delete statement built. Only the Delete methods write it; the other methods
     * use local strings.
     */
    String query;
    Context context;

    public OfflineLoginActivity(Context context){
        super(context);
        this.context = context;
    }

    /**
     * Reports whether LoginVerify holds at least one row. Any failure to open or query the table
     * also yields false.
     */
    public boolean CheckIfSomeoneLogin(){
        Boolean ifSomeoneLogin = false;
        String query = "SELECT * from LoginVerify";
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor.getCount() != 0){
                ifSomeoneLogin = true;
            }
            cursor.close();
        }
        catch (Exception e){
        }
        return ifSomeoneLogin;
    }

    /**
     * Adds one row holding the given value without checking for existing rows. True means only
     * that no exception was thrown; the row id returned by insert is not read.
     */
    public boolean InsertLoginVerify(String login) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues cv = new ContentValues();
            cv.put("login_verify", login);

            db.insert("LoginVerify", null, cv);

            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Looks up the address stored under the given ID; for example, after insertIPAddresses,
     * getIP("2") returns URL.IP. An empty string comes back when no row matches or the query
     * throws, so callers get a blank address rather than null.
     */
    public String getIP(String position){
        SQLiteDatabase db = getWritableDatabase();
            try {
                String query_getDrDetails = "Select IP from IPSetup where ID= ?";
                cursor = db.rawQuery(query_getDrDetails, new String[]{position});

                if(cursor.moveToFirst()){
                    final String ip = cursor.getString(0);
                    cursor.close();
                    return ip;
                }
                cursor.close();
            }catch(Exception e){
                Log.d(TAG, "getIP: " + e.toString());
            }
        return "";
    }

    /**
     * Clears IPSetup, then writes two rows with IDs 1 and 2 that both hold URL.IP, so either
     * position resolves to the same address. False is returned if an exception interrupts, and
     * then only row 1 may have been written.
     */
    public boolean insertIPAddresses() {
        DeleteIP();
        try {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues cv1 = new ContentValues();
            cv1.put("ID", "1");
            cv1.put("IP", URL.IP);

            db.insert("IPSetup", null, cv1);

            ContentValues cv2 = new ContentValues();
            cv2.put("ID", "2");
            cv2.put("IP", URL.IP);

            db.insert("IPSetup", null, cv2);

            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Empties IPSetup for insertIPAddresses. Errors are swallowed.
     */
    public void DeleteIP(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from IPSetup";
            db.execSQL(query);
        }catch (Exception e){
        }
    }

    /**
     * Keeps the table to the latest employee number by emptying it first and then inserting when
     * the lookup finds no row. True is returned only when the insert branch runs; false when the
     * number is still present or an exception occurs.
     */
    public boolean InsertEmpNumber(String EmployeeNumber){
        DeleteEmpNumber();
        try{
            SQLiteDatabase db = getWritableDatabase();
            // For non-null text, IS compares like =, so only an exactly equal stored number
            // matches.
            String query_searchEmployee = "Select EmployeeNumber from tbl_EmployeeNumber where EmployeeNumber IS ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{EmployeeNumber});

            if(cursor.getCount() == 0){
                ContentValues cv = new ContentValues();
                cv.put("EmployeeNumber", EmployeeNumber);

                db.insert("tbl_EmployeeNumber", null, cv);

                cursor.close();

                return true;
            }
            cursor.close();

            return false;
        }catch (Exception e){
            Log.d(TAG, "ErrorInsertEmployeeNumber: " + e.toString());
            return false;
        }
    }

    /**
     * Empties tbl_EmployeeNumber and ignores any error; InsertEmpNumber relies on it.
     */
    public void DeleteEmpNumber(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from tbl_EmployeeNumber";
            db.execSQL(query);
        }catch (Exception e){
        }
    }

    /**
     * Removes every customer row. Errors are ignored.
     */
    public void DeleteCustomers(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from Customers";
            db.execSQL(query);
        }catch (Exception e){
        }
    }

    /**
     * Removes every item row for all companies. Errors are ignored.
     */
    public void DeleteItems(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from Items";
            db.execSQL(query);
        }catch (Exception e){
        }
    }

    /**
     * Removes every employee row. Errors are ignored.
     */
    public void DeleteEmployee(){
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            query = "Delete from Employee";
            db.execSQL(query);
        }catch (Exception e){
        }
    }

    /**
     * Inserts an employee only when no Employee row has the same number. An existing row is left
     * as it is, and the new names, position and password are not applied to it.
     */
    public void InsertEmployee(String employeeNumber, String lastName, String firstName, String middleName,
                                  String mobileNumber, String emailAddress, String suffix,
                                  String position, String password){
        try{
            SQLiteDatabase db = getWritableDatabase();
            String query_searchEmployee = "Select EmployeeNumber from Employee where EmployeeNumber IS ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{employeeNumber});

            if(cursor.getCount() == 0){
                ContentValues cv = new ContentValues();
                cv.put("EmployeeNumber", employeeNumber);
                cv.put("LastName", lastName);
                cv.put("FirstName", firstName);
                cv.put("MiddleName", middleName);
                cv.put("EmailAddress", emailAddress);
                cv.put("Suffix", suffix);
                cv.put("MobileNumber", mobileNumber);
                cv.put("Position", position);
                cv.put("Password", password);

                db.insert("Employee", null, cv);

            }
            cursor.close();
        }catch (Exception e){
            Log.d(TAG, "ErrorGetEmployee: " + e.toString());
        }
    }

    /**
     * Uses the same lookup-then-insert on CustomerCode. A second call with a known code keeps the
     * first row's name, address and company.
     */
    public void InsertCustomers(String customerCode, String customerName, String address,
                                String contactperson, String company){
        try{
            SQLiteDatabase db = getWritableDatabase();
            String query_searchEmployee = "Select CustomerCode from Customers where CustomerCode IS ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{customerCode});

            if(cursor.getCount() == 0){
                ContentValues cv = new ContentValues();
                cv.put("CustomerCode", customerCode);
                cv.put("CustomerName", customerName);
                cv.put("Address", address);
                cv.put("ContactPerson", contactperson);
                cv.put("Company", company);

                db.insert("Customers", null, cv);
            }
            cursor.close();
        }catch (Exception e){
            Log.d(TAG, "ErrorGetCustomers: " + e.toString());
        }
    }

    /**
     * Adds an expense type keyed by its code. The lookup's lower-case column name still matches,
     * because SQLite column names are case-insensitive.
     */
    public void InsertExpenseType(String expenseCode, String expenseType){
        try{
            SQLiteDatabase db = getWritableDatabase();
            String query_searchEmployee = "Select expenseCode from ExpenseType where expenseCode IS ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{expenseCode});

            if(cursor.getCount() == 0){
                ContentValues cv = new ContentValues();
                cv.put("ExpenseCode", expenseCode);
                cv.put("ExpenseType", expenseType);

                db.insert("ExpenseType", null, cv);
            }
            cursor.close();
        }catch (Exception e){
            Log.d(TAG, "ErrorGetExpense: " + e.toString());
        }
    }

    /**
     * Adds a particular keyed by ID. A repeated ID is ignored, even when its text differs.
     */
    public void InsertParticulars(String id, String particulars){
        try{
            SQLiteDatabase db = getWritableDatabase();
            String query_searchEmployee = "Select ID, Particulars from Particulars where ID IS ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{id});

            if(cursor.getCount() == 0){
                ContentValues cv = new ContentValues();
                cv.put("ID", id);
                cv.put("Particulars", particulars);

                db.insert("Particulars", null, cv);
            }
            cursor.close();
        }catch (Exception e){
            Log.d(TAG, "ErrorGetParticulars: " + e.toString());
        }
    }

    /**
     * Adds a department keyed by ID. A repeated ID keeps the first department name.
     */
    public void InsertDepartment(String id, String department){
        try{
            SQLiteDatabase db = getWritableDatabase();
            String query_searchEmployee = "Select ID, Department from Department where ID IS ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{id});

            if(cursor.getCount() == 0){
                ContentValues cv = new ContentValues();
                cv.put("ID", id);
                cv.put("Department", department);

                db.insert("Department", null, cv);
            }
            cursor.close();
        }catch (Exception e){
            Log.d(TAG, "ErrorGetDepartment: " + e.toString());
        }
    }

    public void InsertItems(String itemCode, String itemName, String productGroup, String description,
                            String uom, String price, String taxCode,
                            String company){
        try{
            SQLiteDatabase db = getWritableDatabase();
            // Duplicates are judged on the ItemCode and Company pair, so one code is stored once
            // per company; for example, item A1 loaded for two companies gives two rows.
            String query_searchEmployee = "Select ItemCode from Items where ItemCode = ? and Company = ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{itemCode,company});

            if(cursor.getCount() == 0){
                ContentValues cv = new ContentValues();
                cv.put("ItemCode", itemCode);
                cv.put("ItemName", itemName);
                cv.put("ProductGroup", productGroup);
                cv.put("Description", description);
                cv.put("UoM", uom);
                cv.put("Price", price);
                cv.put("TaxCode", taxCode);
                cv.put("Company", company);

                db.insert("Items", null, cv);
            }
            cursor.close();
        }catch (Exception e){
            Log.d(TAG, "ErrorGetItems: " + e.toString());
        }
    }
}
