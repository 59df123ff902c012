/*
 * Keeps expense reimbursements in on-device SQLite: header rows in ReimbursementH and line rows in
 * ReimbursementL, both carrying a Code, plus an ExpenseType table that maps codes to names.
 * Screens read expense names for a picker with RetrieveLeaveType and turn a chosen name back into
 * its code with getExpenseCode. Lines and headers are stored with InsertReimbursementL and
 * InsertReimbursementH, and a code's lines, total and existence are read back afterwards. Both
 * insert methods mark new rows StatusSync "0" and skip exact duplicates.
 */
package RenroRio;

import static android.content.ContentValues.TAG;

import Adapter.AdapterReimbursementLActivity;

import Model.ReimbursementLModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OfflineReimbursementActivity extends SQLiteDatabaseSetup {
    String query;
    /**
     * cursor serves the single-value lookups and the inserts; cursor_reimbursement is used only by
     * RetrieveReimbursementL.
     */
    Cursor cursor, cursor_reimbursement;
    Context context;
    List<ReimbursementLModel> reimbursementList;
    /**
     * Last adapter built by RetrieveReimbursementL; it is returned unchanged if a later call
     * throws before building a new one.
     */
    AdapterReimbursementLActivity reimbursementAdapter;

    public OfflineReimbursementActivity(Context context){
        super(context);
        this.context = context;
    }

    //Get Last ID from Reimbursement
    public Integer getReimbursementLastID() {
        // Returns the highest ID in ReimbursementH, e.g. 12 when 12 is the largest stored, or 0
        // for an empty table, a non-numeric ID or a query error.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String query_getDrDetails = "Select ID from ReimbursementH order by ID desc limit 1";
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

    /**
     * Returns ExpenseType names (column 1) in table order; the selected ExpenseCode column is
     * never read. Every path returns the list, which is empty when the table has no rows or the
     * query throws.
     */
    public ArrayList<String> RetrieveLeaveType() {

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<String> listofLeave = new ArrayList<>();

        try {
            String query = "Select ExpenseCode, ExpenseType from ExpenseType";
            cursor = db.rawQuery(query, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    String leave_name = cursor.getString(1);

                    listofLeave.add(leave_name);
                } while (cursor.moveToNext());
                cursor.close();
                return listofLeave;
            }

            cursor.close();
            return listofLeave;
        }catch(Exception e){
            return listofLeave;
        }
    }

    /**
     * Reverse lookup from an ExpenseType name to its code, taking the first match. Returns
     * "Invalid" when the name is unknown or the query fails; the name must match exactly because
     * the comparison uses = rather than LIKE.
     */
    public String getExpenseCode(String expenseName){

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String query_getDrDetails = "Select expenseCode from ExpenseType where expenseType = ?";
            cursor = db.rawQuery(query_getDrDetails, new String[]{expenseName});
            if (cursor.moveToFirst()) {
                String expenseCode = cursor.getString(0);
                cursor.close();
                return expenseCode;
            }
            cursor.close();
        } catch (Exception e) {

        }
        return "Invalid";
    }

    public void InsertReimbursementL(String rTransDate,String code, String accountTitle, String accountAmount, String describeActivity,
                                     String client, String department, String particulars, String attachment) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // The duplicate check spans eight columns and leaves out Attachment, so a line that
            // differs only in its attachment is not stored a second time.
            String query_searchEmployee = "Select ID from ReimbursementL where ReimbursementTransDate = ? and Code = ? and " +
                    "AccountTitle = ? and DescribeActivity = ? and Client = ? and Department = ? and Particulars = ? " +
                    "and AccountAmount = ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{String.valueOf(rTransDate), String.valueOf(code),
                    String.valueOf(accountTitle), String.valueOf(describeActivity), String.valueOf(client),
                    String.valueOf(department), String.valueOf(particulars), String.valueOf(accountAmount)});
            if (cursor.getCount() == 0) {
                ContentValues cv = new ContentValues();
                cv.put("ReimbursementTransDate",rTransDate);
                cv.put("Code",code);
                cv.put("AccountTitle",accountTitle);
                cv.put("AccountAmount",accountAmount);
                cv.put("DescribeActivity",describeActivity);
                cv.put("Client",client);
                cv.put("Department",department);
                cv.put("Particulars",particulars);
                cv.put("Attachment",attachment);
                // Lines start unsynced, matching the headers written by InsertReimbursementH.
                cv.put("StatusSync","0");

                db.insert("ReimbursementL", null,cv);
            }
            cursor.close();
        }catch(Exception e){
            Log.d(TAG, "ErrorReimbursementLAdd: "+e.toString());
        }
    }

    //Insert reimbursement header only if an identical one is not stored yet
    public void InsertReimbursementH(String rDate,  String code, String employeeNumber, String company, String amount) {
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            // A header counts as a duplicate when date, company, code and amount all match;
            // employeeNumber is not compared, so a second header that differs only in employee is
            // skipped.
            String query_searchEmployee = "Select ID from ReimbursementH where ReimbursementDate = ? and Company = ? and Code = ? and Amount = ?";
            cursor = db.rawQuery(query_searchEmployee, new String[]{String.valueOf(rDate), String.valueOf(company),
                    String.valueOf(code), String.valueOf(amount)});
            if (cursor.getCount() == 0) {
                ContentValues cv = new ContentValues();
                cv.put("ReimbursementDate",rDate);
                cv.put("EmployeeNumber",employeeNumber);
                cv.put("Code",code);
                cv.put("Company",company);
                cv.put("Amount",amount);
                cv.put("StatusSync","0");

                db.insert("ReimbursementH", null,cv);
            }
            cursor.close();
        }catch(Exception e){
            Log.d(TAG, "ErrorReimbursementAdd: "+e.toString());
        }
    }

    /**
     * Builds an adapter over every line for Code, newest id first, showing the expense type name
     * in place of the AccountTitle code stored on the line.
     */
    public AdapterReimbursementLActivity RetrieveReimbursementL(String Code) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            reimbursementList = new ArrayList<>();

            // The inner join drops lines whose AccountTitle has no matching ExpenseCode, so such
            // lines stay stored but never appear in this list.
            query = "Select b.ExpenseType, a.AccountAmount, a.DescribeActivity, a.Client from ReimbursementL a inner join ExpenseType b on a.AccountTitle = b.ExpenseCode where a.Code = ? order by a.id desc";
            cursor_reimbursement = db.rawQuery(query, new String[]{String.valueOf(Code)});
            if (cursor_reimbursement.getCount() != 0) {
                if (cursor_reimbursement.moveToFirst()) {
                    do {
                        String AccountTitle = cursor_reimbursement.getString(0);
                        String AccountAmount = cursor_reimbursement.getString(1);
                        String DescribeActivity = cursor_reimbursement.getString(2);
                        String Client = cursor_reimbursement.getString(3);

                        // Code is taken from the parameter rather than the row; the WHERE clause
                        // guarantees the two are equal.
                        ReimbursementLModel reimbursementLModel = new ReimbursementLModel(Code, Client,AccountTitle, AccountAmount, DescribeActivity);
                        reimbursementList.add(reimbursementLModel);
                    } while (cursor_reimbursement.moveToNext());
                }
            }
            // Built over the empty list when the code has no lines.
            reimbursementAdapter = new AdapterReimbursementLActivity(context, reimbursementList);
        } catch (Exception e) {
            Log.d(TAG, "RetrieveUnsyncDTR: " + e.toString());
        }
        if (cursor_reimbursement != null) {
            cursor_reimbursement.close();
        }
        return reimbursementAdapter;
    }

    /**
     * Sums AccountAmount over every line whose Code equals the argument; for example, lines of 100
     * and 50.5 give "150.5".
     */
    public String getReimbursementTotal(String expenseName){
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String query_getDrDetails = "select SUM(AccountAmount)" +
                    "                     from ReimbursementL" +
                    "                     where Code = ?";
            cursor = db.rawQuery(query_getDrDetails, new String[]{expenseName});
            // An aggregate query always returns one row, so with no matching lines getString
            // yields null (SQL NULL) rather than "0.00". The fallback is reached only when the
            // query throws.
            if (cursor.moveToFirst()) {
                String expenseCode = cursor.getString(0);
                cursor.close();
                return expenseCode;
            }
            cursor.close();
        } catch (Exception e) {

        }
        return "0.00";
    }

    /**
     * Returns true when at least one ReimbursementL line has this code, and false when none does
     * or the query fails.
     */
    public boolean checkReimbursement(String code){
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String query_getDrDetails = "select Code from ReimbursementL where Code = ?";
            cursor = db.rawQuery(query_getDrDetails, new String[]{code});
            if (cursor.moveToFirst()) {
                String expenseCode = cursor.getString(0);
                cursor.close();
                return true;
            }
            cursor.close();
        } catch (Exception e) {

        }
        return false;
    }


}
