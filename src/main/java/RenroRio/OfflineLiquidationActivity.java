/*
 * Stores liquidation records in two local tables: LiquidationH holds headers by date, company,
 * type, code and amounts, and LiquidationL holds receipt lines that share a Code with their
 * header. Both inserts first look for an identical row and skip the insert when one exists, and
 * every new row starts with StatusSync "0". The read helpers return the highest header ID, the sum
 * of line amounts for a code, and whether any line exists for a code. Each falls back to 0, 0.0 or
 * false when there are no rows or the query fails.
 */
package RenroRio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import static android.content.ContentValues.TAG;

public class OfflineLiquidationActivity extends SQLiteDatabaseSetup
{
    Context context;
    Cursor cursor;
    String query;
    public OfflineLiquidationActivity(Context con)
    {
        super(con);
        context = con;
    }

    public void InsertLiquidationH(String lDate, String code, String employeeNumber, String company, String type, String amountReceived, String disRefAmount)
    {

        try
        {
            SQLiteDatabase db = this.getWritableDatabase();


            // Insert only when no identical header exists yet
            String query_searchEmployee = "Select ID from LiquidationH where LiquidationDate = ? and Company = ? and " +
                    "Type = ? and Code = ? and DisRefAmount = ? and AmountReceived = ?";
            // EmployeeNumber is not part of the match, so the same header saved under another
            // employee number still counts as a duplicate and is not inserted.
            cursor = db.rawQuery(query_searchEmployee, new String[]{String.valueOf(lDate), String.valueOf(company), String.valueOf(type),
                    String.valueOf(code), String.valueOf(disRefAmount), String.valueOf(amountReceived)});

            if(cursor.getCount() == 0)
            {
                ContentValues cv = new ContentValues();
                cv.put("LiquidationDate", lDate);
                cv.put("Code", code);
                cv.put("EmployeeNumber", employeeNumber);
                cv.put("Company", company);
                cv.put("Type", type);
                cv.put("AmountReceived", amountReceived);
                cv.put("DisRefAmount", disRefAmount);
                cv.put("StatusSync", "0");

                db.insert("LiquidationH", null, cv);
            }
            cursor.close();
        }
        catch (Exception e)
        {
            // Failures of the check or of the insert are only logged, and the caller gets no
            // result.
            Log.d(TAG, "ErrorItinerarySetup: " + e.toString());
        }
    }

    public void InsertLiquidationL(String code, String lReceiptDate, String description, String amount, String attachment)
    {

        try
        {
            SQLiteDatabase db = this.getWritableDatabase();


            // Insert only when no identical line exists yet
            String query_searchEmployee = "Select ID from LiquidationL where LiquidationDate = ? and Code = ? and " +
                    "Amount = ? and Description = ?";
            // The receipt date is both matched against and stored in the LiquidationDate column.
            // Attachment is not compared, so a line that differs only in its attachment is
            // skipped.
            cursor = db.rawQuery(query_searchEmployee, new String[]{String.valueOf(lReceiptDate), String.valueOf(code),
                    String.valueOf(amount), String.valueOf(description)});

            if(cursor.getCount() == 0)
            {
                ContentValues cv = new ContentValues();
                cv.put("LiquidationDate", lReceiptDate);
                cv.put("Code", code);
                cv.put("Description", description);
                cv.put("Amount", amount);
                cv.put("Attachment", attachment);
                cv.put("StatusSync", "0");
                db.insert("LiquidationL", null, cv);
            }
            cursor.close();
        }
        catch (Exception e)
        {
            Log.d(TAG, "ErrorItinerarySetup: " + e.toString());
        }
    }

    public Integer getLiquidationLastID()
    {
        Integer ID = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Takes the header with the highest ID; an empty table leaves ID at 0.
            String query_getDrDetails = "Select ID from LiquidationH order by ID desc limit 1";
            cursor = db.rawQuery(query_getDrDetails, new String[]{});
            if (cursor.moveToFirst()) {
                // ID is read as text and converted, and a conversion failure also ends in 0.
                ID = Integer.valueOf(cursor.getString(0));
                cursor.close();
                return ID;
            }
            cursor.close();
        }catch (Exception e){

        }

        return 0;
    }
    /**
     * Sums the Amount of the lines with this code. Amount is a DOUBLE column, so the sum is read
     * as a real number, such as 150.5; it is 0 when no line exists, since SUM then yields NULL.
     */
    public Double getLiquidationLSum(String code)
    {
        Double ID = 0.0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String query_getDrDetails = "select sum(Amount) as Amount from LiquidationL where code = ?";
            cursor = db.rawQuery(query_getDrDetails, new String[]{code});
            if (cursor.moveToFirst()) {
                ID = cursor.getDouble(0);
                cursor.close();
                return ID;
            }
            cursor.close();
        }catch (Exception e){

        }

        // Also returned when the query throws, so an error reads the same as a code with no lines.
        return 0.0;
    }

    public boolean checkLiquidation(String code)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String query_getDrDetails = "select Code from LiquidationL where Code = ?";
            cursor = db.rawQuery(query_getDrDetails, new String[]{code});
            if (cursor.moveToFirst()) {
                // The value itself is not used; finding a first row is enough to answer true.
                cursor.getString(0);
                cursor.close();
                return true;
            }
            cursor.close();
        }catch (Exception e){

        }

        return false;
    }
}
