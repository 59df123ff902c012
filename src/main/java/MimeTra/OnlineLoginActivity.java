/*
 * Runs the sign-in and the download of reference data as separate Volley form posts. Each post is
 * answered by a JSON array that is parsed and written row by row through a fresh
 * OfflineLoginActivity. The methods never call one another: each one only writes GlobalVariables
 * fields from its reply, so whoever drives the run must read processList and thread and start the
 * next request. The static post helper builds every request here and is also used by
 * OnlineTrackingActivity. Replies arrive on the main thread, so every GlobalVariables write in the
 * listeners happens there.
 */
package MimeTra;

import RenroRio.OfflineLoginActivity;

import android.app.Activity;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.fascladedtr.GlobalVariables;
import com.example.fascladedtr.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in against the web tool and downloads the employee, expense types, particulars,
 * departments, customers and items into the local database. Each request sets processList to 0
 * while it is out; its reply moves processList on (2 after the login, 3 after the employee, 4
 * after the customers) and sets the success flags, and the item reply, or any failure that stops
 * the run, sets thread to true. LoginActivity and MainActivity.ItemSync poll these values.
 */
public class OnlineLoginActivity {

    /**
     * Log tag shared by every Log.d call in this class.
     */
    private static final String TAG = "ContentValues";

    /**
     * Context handed to each OfflineLoginActivity and to the request queue lookup in post.
     */
    Activity activity;

    public OnlineLoginActivity(Activity activity) {
        this.activity = activity;
    }

    public void LoginAccount(final String username, final String password) {
        // Cleared before sending so a poller cannot read flags left over from an earlier run as
        // this run's result.
        GlobalVariables.processList = 0;
        GlobalVariables.progressDialogMessage = "Logging in...";
        GlobalVariables.successLogin = false;
        GlobalVariables.successGetAccount = false;

        // Sent as form fields, not as JSON; post returns this map from getParams.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // The web tool answers a JSON array holding the employee number, or "1" when the username
        // and password do not match, which fails to parse and ends the run.
        post(activity, URL.LOGINACCOUNT, params, response -> {
            try {
                // An empty array makes getJSONObject(0) throw, which lands in the catch below, so
                // successLogin stays false.
                JSONObject account = new JSONArray(response).getJSONObject(0);
                GlobalVariables.EMPNUMBER = account.getString("EmployeeNo").trim();
                GlobalVariables.successLogin = true;
                // Only this path moves the run on; both failure paths set thread instead and leave
                // processList at 0.
                GlobalVariables.processList = 2;
            } catch (Exception e) {
                Log.d(TAG, "LoginAccount: " + e.toString());
                GlobalVariables.thread = true;
            }
        }, error -> GlobalVariables.thread = true);
    }

    public void GetAccountsFromLive(final String empNo) {
        GlobalVariables.processList = 0;
        GlobalVariables.progressDialogMessage = "Retrieving Employee Details...";
        // One database helper per request, shared by every row of this reply.
        final OfflineLoginActivity offLogin = new OfflineLoginActivity(activity);

        Map<String, String> params = new HashMap<>();
        params.put("EmployeeNo", empNo);
        post(activity, URL.GETEMPLOYEEDETAILS, params, response -> {
            try {
                JSONArray datas = new JSONArray(response);
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data = datas.getJSONObject(i);
                    offLogin.InsertEmployee(data.getString("EmployeeNumber").trim(), data.getString("LastName").trim(),
                            data.getString("FirstName").trim(), data.getString("MiddleName").trim(),
                            data.getString("MobileNumber").trim(), data.getString("EmailAddress").trim(),
                            data.getString("Suffix").trim(), data.getString("Position").trim(),
                            data.getString("Password").trim());
                }
                // An empty array counts as failure: zero rows gives false, and the run ends with
                // thread set to true. If a row lacks a key, getString throws and the flag goes
                // false, but rows already passed to InsertEmployee are not undone here.
                GlobalVariables.successGetAccount = datas.length() > 0;
            } catch (Exception e) {
                Log.d(TAG, "GetAccountsFromLive: " + e.toString());
                GlobalVariables.successGetAccount = false;
            }
            // Decided after the try, so a parse failure and an empty reply take the same exit as a
            // failed request.
            if (GlobalVariables.successGetAccount) {
                GlobalVariables.processList = 3;
            } else {
                GlobalVariables.thread = true;
            }
        }, error -> {
            GlobalVariables.successGetAccount = false;
            GlobalVariables.thread = true;
        });
    }

    public void GetExpenseType() {
        // processList is set to 0 here, but neither outcome below changes it again or touches any
        // success flag or thread; failures are only logged.
        GlobalVariables.processList = 0;
        final OfflineLoginActivity offLogin = new OfflineLoginActivity(activity);
        // An empty map posts no form fields.
        post(activity, URL.GETEXPENSETYPE, new HashMap<>(), response -> {
            try {
                JSONArray datas = new JSONArray(response);
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data = datas.getJSONObject(i);
                    offLogin.InsertExpenseType(data.getString("ExpenseCode").trim(), data.getString("ExpenseType").trim());
                }
            } catch (Exception e) {
                Log.d(TAG, "GetExpenseType: " + e.toString());
            }
        }, error -> Log.d(TAG, "GetExpenseType: " + error.toString()));
    }

    /**
     * Same pattern as GetExpenseType: rows are inserted up to the first one that fails to parse,
     * and any failure is only logged.
     */
    public void GetParticulars() {
        GlobalVariables.processList = 0;
        final OfflineLoginActivity offLogin = new OfflineLoginActivity(activity);
        post(activity, URL.GETPARTICULARS, new HashMap<>(), response -> {
            try {
                JSONArray datas = new JSONArray(response);
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data = datas.getJSONObject(i);
                    offLogin.InsertParticulars(data.getString("ID").trim(), data.getString("Particulars").trim());
                }
            } catch (Exception e) {
                Log.d(TAG, "GetParticulars: " + e.toString());
            }
        }, error -> Log.d(TAG, "GetParticulars: " + error.toString()));
    }

    /**
     * Same pattern as GetExpenseType, writing through InsertDepartment.
     */
    public void GetDepartment() {
        GlobalVariables.processList = 0;
        final OfflineLoginActivity offLogin = new OfflineLoginActivity(activity);
        post(activity, URL.GETDEPARTMENT, new HashMap<>(), response -> {
            try {
                JSONArray datas = new JSONArray(response);
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data = datas.getJSONObject(i);
                    offLogin.InsertDepartment(data.getString("ID").trim(), data.getString("Department").trim());
                }
            } catch (Exception e) {
                Log.d(TAG, "GetDepartment: " + e.toString());
            }
        }, error -> Log.d(TAG, "GetDepartment: " + error.toString()));
    }

    /** A failure is reported through successGetCustomers; the run still moves on to the items. */
    public void GetCustomerFromLive() {
        GlobalVariables.processList = 0;
        GlobalVariables.progressDialogMessage = "Retrieving Customers...";
        final OfflineLoginActivity offLogin = new OfflineLoginActivity(activity);
        post(activity, URL.GETCUSTOMERS, new HashMap<>(), response -> {
            try {
                JSONArray datas = new JSONArray(response);
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data = datas.getJSONObject(i);
                    offLogin.InsertCustomers(data.getString("CustomerCode").trim(), data.getString("CustomerName").trim(),
                            data.getString("Address").trim(), data.getString("ContactPerson").trim(),
                            data.getString("Company").trim());
                }
                // Set only when every row parsed; one bad row sets false, though the rows before
                // it were already passed to InsertCustomers.
                GlobalVariables.successGetCustomers = true;
            } catch (Exception e) {
                Log.d(TAG, "GetCustomerFromLive: " + e.toString());
                GlobalVariables.successGetCustomers = false;
            }
            // Outside the try, so processList reaches 4 whether or not parsing worked.
            GlobalVariables.processList = 4;
        }, error -> {
            GlobalVariables.successGetCustomers = false;
            GlobalVariables.processList = 4;
        });
    }

    /** The last request of a run: its reply, or its failure, ends the run. */
    public void GetItemFromLive() {
        GlobalVariables.processList = 0;
        GlobalVariables.progressDialogMessage = "Retrieving Items...";
        final OfflineLoginActivity offLogin = new OfflineLoginActivity(activity);
        post(activity, URL.GETITEMS, new HashMap<>(), response -> {
            try {
                JSONArray datas = new JSONArray(response);
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data = datas.getJSONObject(i);
                    offLogin.InsertItems(data.getString("ItemCode").trim(), data.getString("ItemName").trim(),
                            data.getString("ProductGroup").trim(), data.getString("Description").trim(),
                            data.getString("UoM").trim(), data.getString("Price").trim(),
                            data.getString("TaxCode").trim(), data.getString("Company").trim());
                }
                GlobalVariables.successGetItems = true;
            } catch (Exception e) {
                Log.d(TAG, "GetItemFromLive: " + e.toString());
                GlobalVariables.successGetItems = false;
            }
            // Set after success and after a parse failure alike; successGetItems tells the two
            // apart.
            GlobalVariables.thread = true;
        }, error -> {
            GlobalVariables.successGetItems = false;
            GlobalVariables.thread = true;
        });
    }

    /** Posts the form fields; Volley delivers both listeners on the main thread. */
    static void post(Activity activity, String url, final Map<String, String> params, Response.Listener<String> listener,
                     Response.ErrorListener errorListener) {
        // Anonymous subclass so the request body comes from getParams; for a POST, Volley encodes
        // that map as a form body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Uses OnlineMainActivity.TIMEOUT_MS as the timeout. With a negative retry count,
        // DefaultRetryPolicy allows no retry, so the first timeout goes straight to the error
        // listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(OnlineMainActivity.TIMEOUT_MS, -1, 1.0F));
        // The queue comes from OnlineMainActivity.requestQueue; the request runs asynchronously
        // and this method returns at once.
        OnlineMainActivity.requestQueue(activity).add(stringRequest);
    }
}
