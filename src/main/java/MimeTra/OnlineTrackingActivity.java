package MimeTra;

import android.app.Activity;
import android.util.Log;

import org.json.JSONArray;

import java.util.Map;

/**
 * Reads the web tool's monitoring lists: SO monitoring, pick lists, sales and DTR tracking. The
 * reply is a JSON array; its rows, or null when the request or the reply fails, go to the caller
 * on the main thread.
 */
public class OnlineTrackingActivity {

    private static final String TAG = "ContentValues";

    public interface OnRows {
        void onRows(JSONArray rows);
    }

    Activity activity;

    public OnlineTrackingActivity(Activity activity) {
        this.activity = activity;
    }

    public void GetRows(String url, Map<String, String> params, OnRows onRows) {
        OnlineLoginActivity.post(activity, url, params, response -> {
            JSONArray rows = null;
            try {
                rows = new JSONArray(response);
            } catch (Exception e) {
                Log.d(TAG, "GetRows: " + e.toString());
            }
            onRows.onRows(rows);
        }, error -> onRows.onRows(null));
    }
}
