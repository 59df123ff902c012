/*
 * Sends locally stored records to a server as form-encoded POST requests through Volley.
 * GetUpdatedPriceFromLive does the reverse: it fetches price rows for one inquiry and writes them
 * into local storage. Each send method builds one StringRequest for a fixed URL constant, fills
 * its body in getParams from the method's final arguments, applies the no-retry policy and adds it
 * to a single static RequestQueue shared by all instances. On the exact reply "0", the listeners
 * call an OfflineMainActivity built from the same Activity, first with the row's id and then
 * through a no-argument method named like the sender. Outcomes are reported through static
 * GlobalVariables fields and log lines, because each send method returns before its reply arrives.
 */
package MimeTra;

import RenroRio.OfflineMainActivity;

import android.app.Activity;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.fascladedtr.GlobalVariables;
import com.example.fascladedtr.URL;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances hold nothing but the Activity, and all network state lives in the static queue, so any
 * number of instances send through the same queue and the same dispatcher threads.
 */
public class OnlineMainActivity {

    /**
     * Tag for every Log.d call in this class; the per-row Log.e in GetUpdatedPriceFromLive passes
     * its own literal tag instead, so filtering on this tag alone misses those lines.
     */
    private static final String TAG = "ContentValues";

    /** How long one request waits to connect, and then for the reply, before it fails. */
    static final int TIMEOUT_MS = 20000;

    /**
     * Built on first use by requestQueue(Activity) and never reset in this class, so it outlives
     * every instance. Inside this class only that accessor reads it, which keeps its creation
     * under one lock.
     */
    private static RequestQueue requestQueue;

    /**
     * Set only by GetUpdatedPriceFromLive, which keeps its last built request here. Every other
     * method declares a local StringRequest of the same name, which hides this field inside that
     * method.
     */
    StringRequest stringRequest;
    /**
     * Used to build an OfflineMainActivity in each send method and to supply the context when the
     * shared queue is first built. If the queue does not exist yet, a null Activity fails with a
     * NullPointerException at getApplicationContext.
     */
    Activity activity;

    /**
     * Only stores the Activity; no queue or request exists until a send method runs.
     */
    public OnlineMainActivity(Activity activity) {
        this.activity = activity;
    }

    /** The one queue every request goes through, so its dispatcher threads are started once. */
    static synchronized RequestQueue requestQueue(Activity activity) {
        // The check and the creation both sit under the class lock of this static synchronized
        // method, so two first calls from different threads still end with one queue. Once the
        // queue exists, later calls ignore the Activity argument entirely.
        if (requestQueue == null) {
            // The application context is passed rather than the Activity itself, so the static
            // queue is not built from whichever Activity happened to call first.
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Posts one inquiry number and writes each returned row locally through UpdatePrice, passing
     * statussync through unchanged. The result is reported only in GlobalVariables.
     * processListSync becomes 10 after a parsed array, 11 when the reply is exactly "1", and keeps
     * its old value when parsing fails. GlobalVariables.thread is set true on a parse failure or a
     * network failure.
     */
    public void GetUpdatedPriceFromLive(final String inquiryNo, final Integer statussync) {

        // Resets processList. The outcome of this request is written to processListSync instead,
        // which is not cleared here, so it keeps its previous value until the reply is handled.
        GlobalVariables.processList = 0;
        // Stored for display elsewhere; this class never reads it back.
        GlobalVariables.progressDialogMessage = "Retrieving Updated Price From Server...";

        // Built before the request so that the listener captures this one instance, and every row
        // of the reply goes to the same object.
        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        // The URL is fixed by URL.GETPRICECHECK; the only body field is InquiryNo, supplied by
        // getParams below.
        stringRequest = new StringRequest(Request.Method.POST, URL.GETPRICECHECK,
                new Response.Listener<String>() {

                    // Volley calls this once per completed request on its delivery thread, which
                    // for a queue from Volley.newRequestQueue is the main thread, so JSON parsing
                    // and every UpdatePrice call run there.
                    @Override
                    public void onResponse(String response) {
                        try {

                            // The exact string "1" is the only reply treated as carrying no rows.
                            // Anything else, including an empty string or "1" with surrounding
                            // whitespace, goes to the JSONArray parser; text that is not a JSON
                            // array throws and lands in the catch below.
                            if (!response.equals("1")) {

                                JSONArray datas = new JSONArray(response);

                                // Rows are applied one at a time. If row 2 of 3 lacks a key,
                                // getString throws after row 1 was already written locally, and
                                // processListSync is not updated. A reply of two complete objects
                                // gives two UpdatePrice calls and then processListSync = 10. A
                                // reply of "[]" skips the loop and still sets 10.
                                for (int i = 0; i < datas.length(); i++) {

                                    JSONObject dataObject = datas.getJSONObject(i);

                                    // getString throws JSONException when a key is missing, and
                                    // trim strips surrounding whitespace from each value before it
                                    // is stored.
                                    String approvedPrice = dataObject.getString("ApprovedPrice").trim();
                                    String validityDate = dataObject.getString("ValidityDate").trim();
                                    String purchasingRemarks = dataObject.getString("PurchasingRemarks").trim();
                                    String dateTimeSubmitted = dataObject.getString("DateTimeSubmitted").trim();
                                    String dateTimeReply = dataObject.getString("DateTimeReply").trim();

                                    // Every call receives the inquiryNo from the request, not a
                                    // value taken from the reply, so several rows for one inquiry
                                    // are applied in array order under the same number.
                                    offMain.UpdatePrice(inquiryNo, approvedPrice, validityDate, purchasingRemarks, dateTimeSubmitted, dateTimeReply, statussync);

                                    // Logged at error level once per row, so a reply of n rows
                                    // produces n identical lines carrying the inquiry number.
                                    Log.e("GetPriceCheck:", inquiryNo);

                                }
                                GlobalVariables.processListSync = 10;
                            } else {
                                GlobalVariables.processListSync = 11;
                            }

                        } catch (Exception e) {
                            // Any exception, whether from parsing or thrown inside UpdatePrice, is
                            // caught here so it does not leave the listener. Only thread is set
                            // and the exception text logged; processListSync is not touched.
                            GlobalVariables.thread = true;
                            Log.d(TAG, "GetPriceCheck: " + e.toString());
                        }
                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures, timeouts and non-2xx responses arrive here. This
                        // handler clears successGetAccount as well as setting thread, and leaves
                        // processListSync unchanged.
                        GlobalVariables.thread = true;
                        GlobalVariables.successGetAccount = false;
                    }
                }

        ) {
            // Volley calls this when it writes the request body on a network dispatcher thread and
            // form-encodes the map, so inquiryNo is read from the captured final parameter at that
            // moment.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("InquiryNo", inquiryNo);

                return params;
            }
        };

        // The policy has to be in place before the request is queued, because a dispatcher thread
        // may take the request as soon as add returns.
        retryPolicy(stringRequest);
        // Requests from separate calls share one queue with several dispatcher threads, so their
        // order on the wire is not fixed by the order of the calls.
        requestQueue(activity).add(stringRequest);

    }

    /**
     * Sends one DTR row's in and out fields to URL.ADDDTRONLINE. The id argument is not part of
     * the body; it only names the local row passed to UpdateDTRStatus after success.
     * processListSync is 0 while pending and 1 after a "0" reply. Any other reply writes 0 again
     * and sets thread. A network failure sets thread and leaves processListSync at 0.
     */
    public void SyncDTRToLive(final String id, final String employeeNumber, final String dateIn, final String dateOut, final String timeIn, final String timeOut, final String locIn, final String locOut, final String addressin, final String addressout,
                              final String imageIn, final String imageOut) {

        // Written synchronously before the request is queued, so a caller polling processListSync
        // sees 0 until a listener changes it.
        GlobalVariables.processListSync = 0;
        GlobalVariables.progressDialogMessage = "Syncing DTR...";

        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDDTRONLINE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // Success is only the exact text "0". A reply such as "0" followed by a
                        // newline, or an error page, is treated as failure and logged, and no
                        // local call is made for the row.
                        if (response.equals("0")) {

                            // The order here is: the status update for id, then InsertLastSync
                            // with GlobalVariables.DATE_NOW as read when the reply is handled
                            // rather than when the request was sent, then the no-argument
                            // SyncDTRToLive. All three return before processListSync is set to 1.
                            offMain.UpdateDTRStatus(id);
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);
                            offMain.SyncDTRToLive();

                            GlobalVariables.processListSync = 1;

                        } else {
                            GlobalVariables.processListSync = 0;
                            GlobalVariables.thread = true;
                            Log.d(TAG, "onResponse: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only thread is set here; processListSync keeps the 0 written before the
                        // request was queued.
                        GlobalVariables.thread = true;
                        Log.d(TAG, "onErrorResponse: " + error.toString());
                    }

                }

        ) {
            // Eleven fields, named as the form keys below. Arguments go in as given with no null
            // substitution, unlike the four itinerary senders, which replace each null with a
            // default.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("employee_no", employeeNumber);
                params.put("date_in", dateIn);
                params.put("date_out", dateOut);
                params.put("time_in", timeIn);
                params.put("time_out", timeOut);
                params.put("loc_in", locIn);
                params.put("loc_out", locOut);
                params.put("address_in", addressin);
                params.put("address_out", addressout);
                params.put("image_in", imageIn);
                params.put("image_out", imageOut);

                return params;
            }

        };
        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);

    }

    /**
     * Time-in counterpart of SyncDTRToLive. It posts six fields to URL.ADDDTRTIMEINONLINE and
     * never writes progressDialogMessage or processListSync. A caller learns of failure only
     * through thread on a network error, or through the log on a reply other than "0".
     */
    public void SyncDTRTimeInToLive(final String id, final String employeeNumber, final String dateIn, final String timeIn, final String locIn, final String addressin,
                              final String imageIn) {


        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDDTRTIMEINONLINE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // On "0" the method updates the local time-in status for id, records the
                        // last sync, and calls the no-argument SyncDTRTimeInToLive; any other
                        // reply is only logged, with no global flag set.
                        if (response.equals("0")) {

                            offMain.UpdateDTRTimeInStatus(id);
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);
                            offMain.SyncDTRTimeInToLive();

                        } else {
                            Log.d(TAG, "onResponse: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GlobalVariables.thread = true;
                        Log.d(TAG, "onErrorResponse: " + error.toString());
                    }

                }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("employee_no", employeeNumber);
                params.put("date_in", dateIn);
                params.put("time_in", timeIn);
                params.put("loc_in", locIn);
                params.put("address_in", addressin);
                params.put("image_in", imageIn);

                return params;
            }

        };
        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);

    }

    /**
     * Posts one itinerary row, with its in and out fields, to URL.ADDITINERARYONLINE. Three more
     * itinerary methods below use the same endpoint and the same 25 body fields; they differ in
     * argument order, the local calls made after success, and the progress codes. Here company
     * comes before dateIn, while both SyncUpdatedItinerary methods take company last, so callers
     * must match each signature. processListSync is 0 while pending, 2 on "0" and 3 otherwise.
     */
    public void SyncItineraryToLive(final String id, final String employeeNumber, final String code, final String date, final String from, final String to, final String clientName, final String address, final String potv, final String contactPerson, final String ootv,
                                    final String inventory, final String collection, final String bookedSales, final String clientSig, final String company, final String dateIn, final String dateOut, final String timeIn,
                                    final String timeOut, final String locIn, final String locOut, final String addressin, final String addressout, final String imageIn, final String imageOut) {

        GlobalVariables.processListSync = 0;
        GlobalVariables.progressDialogMessage = "Syncing Itinerary...";

        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDITINERARYONLINE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (response.equals("0")) {

                            // Here the no-argument SyncItineraryToLive runs before InsertLastSync,
                            // the reverse of the order in the DTR senders. Both return before
                            // processListSync is set to 2.
                            offMain.UpdateItineraryStatus(id);
                            offMain.SyncItineraryToLive();
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);

                            GlobalVariables.processListSync = 2;

                        } else {
                            GlobalVariables.processListSync = 3;
                            Log.d(TAG, "onResponse: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure sets only thread. processListSync stays at the 0
                        // written when the call started, which is distinct from the 3 that a
                        // failed reply writes.
                        GlobalVariables.thread = true;
                        Log.d(TAG, "onErrorResponse: " + error.toString());
                    }

                }

        ) {
            // Every value passes a null check, so the form never carries a null. Text fields
            // default to an empty string, and dates and times default to a fixed placeholder date
            // and "00:00:00". For example, a call with timeOut null sends time_out as "00:00:00"
            // while time_in keeps its given value.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("employee_no", employeeNumber != null ? employeeNumber : "");
                params.put("code", code != null ? code : "");
                params.put("itiDate", date != null ? date : "");
                params.put("itiFrom", from != null ? from : "");
                params.put("itiTo", to != null ? to : "");
                params.put("clientName", clientName != null ? clientName : "");
                params.put("address", address != null ? address : "");
                params.put("potv", potv != null ? potv : "");
                params.put("contactPerson", contactPerson != null ? contactPerson : "");
                params.put("ootv", ootv != null ? ootv : "");
                params.put("inventory", inventory != null ? inventory : "");
                params.put("collection", collection != null ? collection : "");
                params.put("bookedSales", bookedSales != null ? bookedSales : "");
                params.put("clientSig", clientSig != null ? clientSig : "");
                params.put("company", company != null ? company : "");
                params.put("date_in", dateIn != null ? dateIn : "1900-01-01");
                params.put("date_out", dateOut != null ? dateOut : "1900-01-01");
                params.put("time_in", timeIn != null ? timeIn : "00:00:00");
                params.put("time_out", timeOut != null ? timeOut : "00:00:00");
                params.put("loc_in", locIn != null ? locIn : "");
                params.put("loc_out", locOut != null ? locOut : "");
                params.put("address_in", addressin != null ? addressin : "");
                params.put("address_out", addressout != null ? addressout : "");
                params.put("image_in", imageIn != null ? imageIn : "");
                params.put("image_out", imageOut != null ? imageOut : "");

                return params;
            }

        };
        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);
    }

    /**
     * Same endpoint and body as SyncItineraryToLive, with company as the last argument. On "0" it
     * runs UpdateItineraryStatusSync and then UpdateItineraryStatus for id, then the no-argument
     * SyncUpdatedItineraryToLive and InsertLastSync. processListSync is 0 while pending and 3 on
     * success; a failed reply writes 0 and sets thread. The 3 written here matches what
     * SyncItineraryToLive writes on failure.
     */
    public void SyncUpdatedItineraryToLive(final String id, final String employeeNumber, final String code, final String date, final String from, final String to, final String clientName, final String address, final String potv, final String contactPerson, final String ootv,
                                           final String inventory, final String collection, final String bookedSales, final String clientSig, final String dateIn, final String dateOut, final String timeIn,
                                           final String timeOut, final String locIn, final String locOut, final String addressin, final String addressout, final String imageIn, final String imageOut, final String company) {

        GlobalVariables.processListSync = 0;
        GlobalVariables.progressDialogMessage = "Syncing Itinerary...";
        
        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDITINERARYONLINE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (response.equals("0")) {

                            offMain.UpdateItineraryStatusSync(id);
                            offMain.UpdateItineraryStatus(id);
                            offMain.SyncUpdatedItineraryToLive();
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);

                            GlobalVariables.processListSync = 3;
                            
                        } else {
                            GlobalVariables.processListSync = 0;
                            GlobalVariables.thread = true;
                            Log.d(TAG, "onResponse: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GlobalVariables.thread = true;
                        Log.d(TAG, "onErrorResponse: " + error.toString());
                    }

                }

        ) {
            // Built the same way as in SyncItineraryToLive, so a change to the field list or to
            // the null defaults has to be made in all four itinerary methods to keep their bodies
            // identical.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("employee_no", employeeNumber != null ? employeeNumber : "");
                params.put("code", code != null ? code : "");
                params.put("itiDate", date != null ? date : "");
                params.put("itiFrom", from != null ? from : "");
                params.put("itiTo", to != null ? to : "");
                params.put("clientName", clientName != null ? clientName : "");
                params.put("address", address != null ? address : "");
                params.put("potv", potv != null ? potv : "");
                params.put("contactPerson", contactPerson != null ? contactPerson : "");
                params.put("ootv", ootv != null ? ootv : "");
                params.put("inventory", inventory != null ? inventory : "");
                params.put("collection", collection != null ? collection : "");
                params.put("bookedSales", bookedSales != null ? bookedSales : "");
                params.put("clientSig", clientSig != null ? clientSig : "");
                params.put("company", company != null ? company : "");
                params.put("date_in", dateIn != null ? dateIn : "1900-01-01");
                params.put("date_out", dateOut != null ? dateOut : "1900-01-01");
                params.put("time_in", timeIn != null ? timeIn : "00:00:00");
                params.put("time_out", timeOut != null ? timeOut : "00:00:00");
                params.put("loc_in", locIn != null ? locIn : "");
                params.put("loc_out", locOut != null ? locOut : "");
                params.put("address_in", addressin != null ? addressin : "");
                params.put("address_out", addressout != null ? addressout : "");
                params.put("image_in", imageIn != null ? imageIn : "");
                params.put("image_out", imageOut != null ? imageOut : "");

                return params;
            }

        };
        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);
    }

    /**
     * Third itinerary sender to URL.ADDITINERARYONLINE, with a generic progress text. On "0" it
     * runs three local status updates for id in order: UpdateItineraryStatusSyncWithDtr,
     * UpdateItineraryStatusSync, UpdateItineraryStatus. It then calls the no-argument
     * SyncUpdatedItineraryToLiveWithDTR and InsertLastSync. processListSync is 0 while pending, 11
     * on success and 12 on any other reply; a network failure sets only thread.
     */
    public void SyncUpdatedItineraryToLiveWithDTR(final String id, final String employeeNumber, final String code, final String date, final String from, final String to, final String clientName, final String address, final String potv, final String contactPerson, final String ootv,
                                           final String inventory, final String collection, final String bookedSales, final String clientSig, final String dateIn, final String dateOut, final String timeIn,
                                           final String timeOut, final String locIn, final String locOut, final String addressin, final String addressout, final String imageIn, final String imageOut, final String company) {

        GlobalVariables.processListSync = 0;
        GlobalVariables.progressDialogMessage = "Please wait...";

        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDITINERARYONLINE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (response.equals("0")) {

                            offMain.UpdateItineraryStatusSyncWithDtr(id);
                            offMain.UpdateItineraryStatusSync(id);
                            offMain.UpdateItineraryStatus(id);
                            offMain.SyncUpdatedItineraryToLiveWithDTR();
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);

                            GlobalVariables.processListSync = 11;

                        } else {
                            GlobalVariables.processListSync = 12;
                            Log.d(TAG, "onResponse: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GlobalVariables.thread = true;
                        Log.d(TAG, "onErrorResponse: " + error.toString());
                    }

                }

        ) {
            // Same 25 fields and null defaults as the other itinerary senders. Company is last
            // among the arguments, but where it goes in the map has no effect, since a HashMap
            // keeps no insertion order.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("employee_no", employeeNumber != null ? employeeNumber : "");
                params.put("code", code != null ? code : "");
                params.put("itiDate", date != null ? date : "");
                params.put("itiFrom", from != null ? from : "");
                params.put("itiTo", to != null ? to : "");
                params.put("clientName", clientName != null ? clientName : "");
                params.put("address", address != null ? address : "");
                params.put("potv", potv != null ? potv : "");
                params.put("contactPerson", contactPerson != null ? contactPerson : "");
                params.put("ootv", ootv != null ? ootv : "");
                params.put("inventory", inventory != null ? inventory : "");
                params.put("collection", collection != null ? collection : "");
                params.put("bookedSales", bookedSales != null ? bookedSales : "");
                params.put("clientSig", clientSig != null ? clientSig : "");
                params.put("company", company != null ? company : "");
                params.put("date_in", dateIn != null ? dateIn : "1900-01-01");
                params.put("date_out", dateOut != null ? dateOut : "1900-01-01");
                params.put("time_in", timeIn != null ? timeIn : "00:00:00");
                params.put("time_out", timeOut != null ? timeOut : "00:00:00");
                params.put("loc_in", locIn != null ? locIn : "");
                params.put("loc_out", locOut != null ? locOut : "");
                params.put("address_in", addressin != null ? addressin : "");
                params.put("address_out", addressout != null ? addressout : "");
                params.put("image_in", imageIn != null ? imageIn : "");
                params.put("image_out", imageOut != null ? imageOut : "");

                return params;
            }

        };
        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);
    }

    /**
     * Fourth sender to URL.ADDITINERARYONLINE, taking its arguments in the same order as
     * SyncItineraryToLive. It sets no progress message or processListSync, and its error listener
     * only logs, so a network failure here changes no GlobalVariables field. On "0" it updates the
     * local time-in status for id, calls the no-argument SyncItineraryTimeInToLive, then records
     * the last sync time.
     */
    public void SyncItineraryTimeInToLive(final String id, final String employeeNumber, final String code, final String date, final String from, final String to, final String clientName, final String address, final String potv, final String contactPerson, final String ootv,
                                    final String inventory, final String collection, final String bookedSales, final String clientSig, final String company, final String dateIn, final String dateOut, final String timeIn,
                                    final String timeOut, final String locIn, final String locOut, final String addressin, final String addressout, final String imageIn, final String imageOut) {

        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDITINERARYONLINE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (response.equals("0")) {

                            offMain.UpdateItineraryTimeInStatus(id);
                            offMain.SyncItineraryTimeInToLive();
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);

                        } else {
                            Log.d(TAG, "onResponse: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "onErrorResponse: " + error.toString());
                    }

                }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("employee_no", employeeNumber != null ? employeeNumber : "");
                params.put("code", code != null ? code : "");
                params.put("itiDate", date != null ? date : "");
                params.put("itiFrom", from != null ? from : "");
                params.put("itiTo", to != null ? to : "");
                params.put("clientName", clientName != null ? clientName : "");
                params.put("address", address != null ? address : "");
                params.put("potv", potv != null ? potv : "");
                params.put("contactPerson", contactPerson != null ? contactPerson : "");
                params.put("ootv", ootv != null ? ootv : "");
                params.put("inventory", inventory != null ? inventory : "");
                params.put("collection", collection != null ? collection : "");
                params.put("bookedSales", bookedSales != null ? bookedSales : "");
                params.put("clientSig", clientSig != null ? clientSig : "");
                params.put("company", company != null ? company : "");
                params.put("date_in", dateIn != null ? dateIn : "1900-01-01");
                params.put("date_out", dateOut != null ? dateOut : "1900-01-01");
                params.put("time_in", timeIn != null ? timeIn : "00:00:00");
                params.put("time_out", timeOut != null ? timeOut : "00:00:00");
                params.put("loc_in", locIn != null ? locIn : "");
                params.put("loc_out", locOut != null ? locOut : "");
                params.put("address_in", addressin != null ? addressin : "");
                params.put("address_out", addressout != null ? addressout : "");
                params.put("image_in", imageIn != null ? imageIn : "");
                params.put("image_out", imageOut != null ? imageOut : "");

                return params;
            }

        };
        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);
    }

    /**
     * Posts one LiquidationH row with seven fields to URL.ADDLIQUIDATIONHONLINE; id is used only
     * for UpdateLiquidationHStatus after success. processListSync is 0 while pending, 4 on "0" and
     * 5 on any other reply. A network failure sets thread and leaves 0.
     */
    public void SyncLiquidationHToLive(final String id, final String code, final String employeeNumber, final String company, final String liqDate, final String type, final String amount_received, final String disref_amount) {

        GlobalVariables.processListSync = 0;
        GlobalVariables.progressDialogMessage = "Syncing Liquidation...";

        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDLIQUIDATIONHONLINE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (response.equals("0")) {

                            offMain.UpdateLiquidationHStatus(id);
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);
                            offMain.SyncLiquidationHToLive();
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);

                            GlobalVariables.processListSync = 4;

                        } else {
                            GlobalVariables.processListSync = 5;
                            Log.d(TAG, "onLiqLResponse: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GlobalVariables.thread = true;
                        Log.d(TAG, "onErrorLiqLResponse: " + error.toString());
                    }

                }

        ) {
            // Values go in unchanged, with no null substitution. amount_received and disref_amount
            // are sent as the caller's strings; no number parsing or formatting happens here.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("code", code);
                params.put("employee_no", employeeNumber);
                params.put("company", company);
                params.put("liquidation_date", liqDate);
                params.put("type", type);
                params.put("amount_received", amount_received);
                params.put("disref_amount", disref_amount);

                return params;
            }

        };
        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);

    }

    /**
     * Posts one IREmployee row with seven fields to URL.ADDIREMPLOYEE, sending incidentDate under
     * the key DateAndTime. It never writes progressDialogMessage or processListSync. A reply other
     * than "0" is only logged, and a network failure sets thread.
     */
    public void SyncIREmployeeToLive(final String id, final String incidentDate, final String employee, final String location, final String description, final String damageDescription, final String nameofhospital, final String company) {

        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDIREMPLOYEE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (response.equals("0")) {

                            offMain.UpdateIREmployeeStatus(id);
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);
                            offMain.SyncIREmployeeToLive();

                        } else {
                            Log.d(TAG, "on IR Response: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GlobalVariables.thread = true;
                        Log.d(TAG, "on IR Response: " + error.toString());
                    }

                }

        ) {
            // Key spelling differs between endpoints: capitalised here, snake_case for the DTR
            // senders. Copying a field list from another method therefore changes the keys that
            // are sent.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("DateAndTime", incidentDate);
                params.put("Employee", employee);
                params.put("Location", location);
                params.put("Description", description);
                params.put("DamageDescription", damageDescription);
                params.put("NameOfHospital", nameofhospital);
                params.put("Company", company);

                return params;
            }

        };
        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);

    }

    /**
     * Posts one IRProduct row to URL.ADDIRPRODUCT: twelve fields from the arguments plus
     * EmployeeNo taken from offMain. Like SyncIREmployeeToLive, it leaves processListSync and the
     * progress message alone.
     */
    public void SyncIRProductToLive(final String id, final String incidentDate, final String customerCode, final String customerName, final String itemName, final String itemCode, final String batchNumber, final String quantity, final String Manufacture, final String Expiry, final String Delivery, final String reason, final String company) {

        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDIRPRODUCT,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (response.equals("0")) {

                            offMain.UpdateIRProductStatus(id);
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);
                            offMain.SyncIRProductToLive();

                        } else {
                            Log.d(TAG, "on IR Response: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GlobalVariables.thread = true;
                        Log.d(TAG, "on IR Response: " + error.toString());
                    }

                }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("IncidentDate", incidentDate);
                params.put("CustomerCode", customerCode);
                params.put("CustomerName", customerName);
                params.put("ItemName", itemName);
                params.put("ItemCode", itemCode);
                params.put("BatchNumber", batchNumber);
                params.put("Quantity", quantity);
                params.put("ManufacturingDate", Manufacture);
                params.put("ExpiryDate", Expiry);
                params.put("DeliveryDate", Delivery);
                params.put("Reason", reason);
                params.put("Company", company);
                // getEmpID is called inside getParams, so the employee number is read when Volley
                // builds the body on a network thread, not when this method was called. It comes
                // from the same offMain object the listener uses.
                params.put("EmployeeNo",offMain.getEmpID());

                return params;
            }

        };
        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);

    }

    /**
     * Posts one PriceCheck row to URL.ADDPRICECHECKONLINE with twelve fields from the arguments
     * plus EmployeeNo from offMain. processListSync is 0 while pending and 12 on "0". Any other
     * reply writes 0 again, the same value as while pending, so only the log line separates the
     * two.
     */
    public void SyncPriceCheckToLive(final String id, final String InquiryNo, final String ClientCode, final String ClientName, final String ProductCode, final String ProductName, final String Uom, final String Quantity, final String Remarks, final String AskingPrice, final String ValidityDate, final String PurchasingRemarks, final String DateTimeCreated, final String Salesman, final String Company) {

        GlobalVariables.processListSync = 0;
        GlobalVariables.progressDialogMessage = "Syncing PriceCheck...";

        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDPRICECHECKONLINE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (response.equals("0")) {

                            offMain.UpdatePriceCheckStatus(id);
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);
                            offMain.SyncPriceCheckToLive();

                            GlobalVariables.processListSync = 12;
                        } else {
                            GlobalVariables.processListSync = 0;
                            Log.d(TAG, "onLiqResponse: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GlobalVariables.thread = true;
                        Log.d(TAG, "onErrorLiqResponse: " + error.toString());
                    }

                }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();

                params.put("InquiryNo", InquiryNo);
                params.put("ClientCode", ClientCode);
                params.put("ClientName", ClientName);
                params.put("ProductCode", ProductCode);
                params.put("ProductName", ProductName);
                params.put("Uom", Uom);
                params.put("Quantity", Quantity);
                params.put("Remarks", Remarks);
                params.put("AskingPrice", AskingPrice);
                params.put("DateTimeCreated", DateTimeCreated);
                params.put("Salesman", Salesman);
                params.put("Company", Company);
                // Read on the network thread when the body is built, as in SyncIRProductToLive.
                params.put("EmployeeNo",offMain.getEmpID());

                return params;
            }

        };

        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);

    }

    /**
     * Posts one LiquidationL row to URL.ADDLIQUIDATIONLONLINE with five fields, sending the
     * attachment string under image_liq. processListSync is 0 while pending, 5 on "0" and 6
     * otherwise. A network failure sets thread.
     */
    public void SyncLiquidationLToLive(final String id, final String code, final String company, final String liqDate, final String desc, final String amount, final String attachment) {
        GlobalVariables.processListSync = 0;
        GlobalVariables.progressDialogMessage = "Syncing Liquidation...";

        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDLIQUIDATIONLONLINE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (response.equals("0")) {

                            offMain.UpdateLiquidationLStatus(id);
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);
                            offMain.SyncLiquidationLToLive();
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);

                            GlobalVariables.processListSync = 5;
                        } else {
                            GlobalVariables.processListSync = 6;
                            Log.d(TAG, "onLiqResponse: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GlobalVariables.thread = true;
                        Log.d(TAG, "onErrorLiqResponse: " + error.toString());
                    }

                }

        ) {
            // No employee field is part of this body; code and liquidation_date are the keys it
            // shares with the SyncLiquidationHToLive body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();

                params.put("code", code);
                params.put("liquidation_date", liqDate);
                params.put("description", desc);
                params.put("amount", amount);
                params.put("image_liq", attachment);

                return params;
            }

        };

        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);
    }

    /**
     * Posts one ReimbursementH row with five fields to URL.ADDREIMBURSEMENTHONLINE.
     * processListSync is 0 while pending, 6 on "0" and 7 otherwise. A network failure sets thread
     * and leaves 0.
     */
    public void SyncReimbursementHToLive(final String id, final String Code, final String EmployeeNumber, final String Company, final String ReimbursementDate, final String Amount) {

        GlobalVariables.processListSync = 0;
        GlobalVariables.progressDialogMessage = "Syncing Reimbursement...";

        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDREIMBURSEMENTHONLINE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (response.equals("0")) {

                            offMain.UpdateReimbursementHStatus(id);
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);
                            offMain.SyncReimbursementHToLive();

                            GlobalVariables.processListSync = 6;
                        } else {
                            GlobalVariables.processListSync = 7;
                            Log.d(TAG, "onReimResponse: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GlobalVariables.thread = true;
                        Log.d(TAG, "onErrorReimResponse: " + error.toString());
                    }

                }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();

                params.put("code", Code);
                params.put("employee_no", EmployeeNumber);
                params.put("company", Company);
                params.put("reimbursement_date", ReimbursementDate);
                params.put("amount", Amount);

                return params;
            }

        };

        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);
    }

    /**
     * Posts one ReimbursementL row with nine fields to URL.ADDREIMBURSEMENTLONLINE, sending the
     * attachment string under image_reim. processListSync is 0 while pending and 7 on "0". Any
     * other reply writes 8 and sets thread, so thread is set for both a failed reply and a network
     * failure.
     */
    public void SyncReimbursementLToLive(final String id, final String Code, final String ReimbursementDate, final String AccountTitle, final String AccountAmount, final String DescribeActivity, final String Client, final String Department, final String Particulars, final String Attachment) {

        GlobalVariables.processListSync = 0;
        GlobalVariables.progressDialogMessage = "Syncing Reimbursement...";

        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDREIMBURSEMENTLONLINE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (response.equals("0")) {

                            offMain.UpdateReimbursementLStatus(id);
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);
                            offMain.SyncReimbursementLToLive();

                            GlobalVariables.processListSync = 7;
                        } else {
                            GlobalVariables.processListSync = 8;
                            GlobalVariables.thread = true;
                            Log.d(TAG, "onReimResponse: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GlobalVariables.thread = true;
                        Log.d(TAG, "onErrorReimResponse: " + error.toString());
                    }

                }

        ) {
            // As in SyncLiquidationLToLive, no employee field is sent; code and reimbursement_date
            // are the keys this body shares with the SyncReimbursementHToLive body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();

                params.put("code", Code);
                params.put("reimbursement_date", ReimbursementDate);
                params.put("account_title", AccountTitle);
                params.put("account_amount", AccountAmount);
                params.put("describe_activity", DescribeActivity);
                params.put("client", Client);
                params.put("department", Department);
                params.put("particulars", Particulars);
                params.put("image_reim", Attachment);


                return params;
            }

        };

        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);
    }

    /**
     * Posts one SalesOrderH row with ten fields to URL.ADDSALESORDERHONLINE. Totals pass through
     * as the caller's strings, and the attachment goes under the key image. processListSync is 0
     * while pending, 8 on "0" and 9 otherwise.
     */
    public void SyncSalesOrderHToLive(final String id, final String transno, final String transdate, final String deldate, final String customercode, final String customerrefno, final String totalbeforedisc, final String totalpaymentdue, final String addedby, final String company, final String soAttachment) {

        GlobalVariables.processListSync = 0;
        GlobalVariables.progressDialogMessage = "Syncing Sales Order...";

        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDSALESORDERHONLINE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (response.equals("0")) {

                            offMain.UpdateSalesOrderHStatus(id);
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);
                            offMain.SyncSalesOrderHToLive();

                            GlobalVariables.processListSync = 8;
                        } else {
                            GlobalVariables.processListSync = 9;
                            Log.d(TAG, "onSOHResponse: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GlobalVariables.thread = true;
                        Log.d(TAG, "onErrorSOHResponse: " + error.toString());
                    }

                }

        ) {
            // These camelCase keys, such as transNo and customerRefNo, differ from the lower-case
            // transno key in SyncSalesOrderLToLive, so the two bodies do not share a key for the
            // transaction number.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();

                params.put("transNo", transno);
                params.put("transDate", transdate);
                params.put("deliveryDate", deldate);
                params.put("customerCode", customercode);
                params.put("customerRefNo", customerrefno);
                params.put("totalBeforeDiscount", totalbeforedisc);
                params.put("totalPaymentDue", totalpaymentdue);
                params.put("addedByUser", addedby);
                params.put("company",company);
                params.put("image",soAttachment);


                return params;
            }

        };

        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);
    }

    /**
     * Posts one SalesOrderL row to URL.ADDSALESORDERLONLINE: ten fields from the arguments plus
     * usercd from offMain. processListSync is 0 while pending, 9 on "0" and 10 otherwise. A
     * network failure sets thread.
     */
    public void SyncSalesOrderLToLive(final String id, final String transno, final String itemcode,final String itemname, final String qty, final String unitprice, final String taxcode, final String cvrn, final String specialInstruction, final String total, final String totalTax) {

        GlobalVariables.processListSync = 0;
        GlobalVariables.progressDialogMessage = "Syncing Sales Order...";

        final OfflineMainActivity offMain = new OfflineMainActivity(activity);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL.ADDSALESORDERLONLINE,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (response.equals("0")) {

                            offMain.UpdateSalesOrderLStatus(id);
                            offMain.InsertLastSync(GlobalVariables.DATE_NOW);
                            offMain.SyncSalesOrderLToLive();

                            GlobalVariables.processListSync = 9;
                        } else {
                            GlobalVariables.processListSync = 10;
                            Log.d(TAG, "onSOLResponse: " + response);
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GlobalVariables.thread = true;
                        Log.d(TAG, "onErrorSOLResponse: " + error.toString());
                    }

                }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();

                params.put("transno", transno);
                params.put("itemcd",itemcode);
                params.put("itemnm",itemname);
                params.put("qty", qty);
                params.put("unitPrice", unitprice);
                params.put("taxCode", taxcode);
                // Here the employee number goes under usercd, where SyncIRProductToLive and
                // SyncPriceCheckToLive use EmployeeNo. It is read from offMain when the body is
                // built, not when the method is called.
                params.put("usercd",offMain.getEmpID());
                params.put("customerVendorRefNo", cvrn);
                params.put("specialInstruction", specialInstruction);
                params.put("total", total);
                params.put("totalTax", totalTax);


                return params;
            }

        };

        // The policy is set before queueing, as in every sender here. The listeners above run
        // later on the delivery thread, never inside this call.
        retryPolicy(stringRequest);
        requestQueue(activity).add(stringRequest);
    }

    // No retries: each request is sent once and waits TIMEOUT_MS for the server.
    public void retryPolicy(StringRequest stringRequest) {
        // The timeout reaches HttpURLConnection as its connect and read timeout. A request to a
        // server that never answers therefore ends in the error listener. A max-retry count of -1
        // makes Volley's first retry check fail, so the 1.0 backoff multiplier never applies.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, -1, 1.0F));
    }
}
