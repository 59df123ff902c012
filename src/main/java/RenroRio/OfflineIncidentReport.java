/*
 * Stores incident reports in two local tables, each through an overload of InsertIRProduct. The
 * twelve-argument form writes product incidents to IRProduct, and the seven-argument form writes
 * employee incidents to IREmployee. Both first search for a row matching every supplied field and
 * insert only when none exists, so submitting the same report twice leaves a single row. New rows
 * get StatusSync "0", and failures are only logged.
 */
package RenroRio;

import static android.content.ContentValues.TAG;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class OfflineIncidentReport extends SQLiteDatabaseSetup {
    String query;
    Cursor cursor;
    Context context;
    public OfflineIncidentReport(Context context) {
        super(context);
        this.context = context;
    }

    public void InsertIRProduct(String clientCode, String client, String item, String itemCode, String batchNumber, String quantity, String manufacturingDate, String expiryDate, String deliveryDate, String reason, String company, String irDate) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            String query_searchEmployee = "Select ID from IRProduct where CustomerCode = ? and CustomerName = ? and ItemName = ?" +
                    " and ItemCode = ? and BatchNumber = ? and Quantity = ?" +
                    " and ManufacturingDate = ? and ExpiryDate = ?" +
                    " and DeliveryDate = ? and Reason = ? and IncidentDate = ? and Company = ?";

            // Parameters are bound in the WHERE clause's order, which differs from the insert's
            // column order below: irDate comes before company here. String.valueOf turns a null
            // argument into the text "null", so such a field never matches a stored NULL.
            cursor = db.rawQuery(query_searchEmployee, new String[]{String.valueOf(clientCode), String.valueOf(client), String.valueOf(item),
                    String.valueOf(itemCode), String.valueOf(batchNumber), String.valueOf(quantity),
                    String.valueOf(manufacturingDate), String.valueOf(expiryDate),
                    String.valueOf(deliveryDate), String.valueOf(reason), String.valueOf(irDate), String.valueOf(company)});
            // A match on all twelve fields skips the insert with no signal to the caller, since
            // the method returns nothing.
            if (cursor.getCount() == 0) {
                ContentValues cv = new ContentValues();
                cv.put("CustomerCode", clientCode);
                cv.put("CustomerName", client);
                cv.put("ItemName", item);
                cv.put("ItemCode", itemCode);
                cv.put("BatchNumber", batchNumber);
                cv.put("Quantity", quantity);
                cv.put("ManufacturingDate", manufacturingDate);
                cv.put("ExpiryDate", expiryDate);
                cv.put("DeliveryDate", deliveryDate);
                cv.put("Reason", reason);
                cv.put("Company", company);
                cv.put("IncidentDate", irDate);
                cv.put("StatusSync", "0");

                db.insert("IRProduct", null, cv);
            }
            cursor.close();
        }
        catch (Exception ex) {
            Log.d(TAG, "ErrorProductSetup: " + ex.toString());
        }
    }

    /**
     * This overload shares the name but writes to IREmployee; the injury argument goes into
     * DamageDescription and dateTime into IncidentDate.
     */
    public void InsertIRProduct(String employee, String dateTime, String location, String description, String injury, String nameofhospital, String company) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            String query_searchEmployee = "Select ID from IREmployee where Employee = ? and IncidentDate = ? and Location = ?" +
                    " and Description = ? and DamageDescription = ? and NameOfHospital = ? and Company = ?";

            // The same duplicate rule applies as in the product overload: all seven values must
            // match an existing row for the insert to be skipped.
            cursor = db.rawQuery(query_searchEmployee, new String[]{String.valueOf(employee), String.valueOf(dateTime), String.valueOf(location),
                    String.valueOf(description), String.valueOf(injury), String.valueOf(nameofhospital), String.valueOf(company)});
            if (cursor.getCount() == 0) {
                ContentValues cv = new ContentValues();
                cv.put("Employee", employee);
                cv.put("IncidentDate", dateTime);
                cv.put("Location", location);
                cv.put("Description", description);
                cv.put("DamageDescription", injury);
                cv.put("NameOfHospital", nameofhospital);
                cv.put("Company", company);
                cv.put("StatusSync", "0");

                // insert reports failure by returning -1 rather than throwing, and that value is
                // not checked here.
                db.insert("IREmployee", null, cv);
            }
            cursor.close();
        }
        catch (Exception ex) {
            Log.d(TAG, "ErrorEmployeeSetup: " + ex.toString());
        }
    }
}
