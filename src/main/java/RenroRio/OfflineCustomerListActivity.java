package RenroRio;

import static android.content.ContentValues.TAG;

import Adapter.AdapterCustomerListActivity;

import Model.CustomerListModel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper that loads customers into the list adapter.
 */
public class OfflineCustomerListActivity extends SQLiteDatabaseSetup {
    String query;
    Cursor cursor;
    List<CustomerListModel> customerList;
    AdapterCustomerListActivity customerAdapter;
    Context context;
    public OfflineCustomerListActivity(Context context) {
        super(context);
        this.context = context;
    }

    public AdapterCustomerListActivity getAdapter() {
        return customerAdapter;
    }

    /**
     * Lists the customers of the given company.
     */
    public AdapterCustomerListActivity RetrieveCustomers(String company) {
        try {
            // Get database and initialize list
            SQLiteDatabase db = this.getWritableDatabase();
            customerList = new ArrayList<>();

            // Query to retrieve customer data from the database
            query = "Select CustomerCode, CustomerName, Address, ContactPerson from Customers where Company = ?";
            cursor = db.rawQuery(query, new String[]{company});
            // With no matching rows, customerAdapter keeps its earlier value, which is null before
            // any successful load.
            if (cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Retrieve customer data from the cursor and create a CustomerListModel object for each customer
                        String customercode = cursor.getString(0);
                        String customername = cursor.getString(1);
                        String address = cursor.getString(2);
                        String contactPerson = cursor.getString(3);

                        CustomerListModel customerModel = new CustomerListModel(customercode, customername, address, contactPerson);
                        customerList.add(customerModel);
                    } while (cursor.moveToNext());

                    // Create the adapter to display the retrieved data
                    customerAdapter = new AdapterCustomerListActivity(context, customerList);
                }
            }
        } catch (Exception ex) {
            // Log any exceptions that occur during the retrieval process
            Log.d(TAG, "ErrorRetrievecustomers: " + ex.toString());

        }
        // The cursor is closed outside the try; it is null when the database or the query threw
        // on a fresh instance.
        if (cursor != null) {
            cursor.close();
        }
        return customerAdapter;
    }
}
