/*
 * Fetches visit locations from the server with an empty parameter map. Each visit shows as a
 * three-line text row: who and which client, time in with address, and time out with address. A
 * failure to read any row ends in a toast rather than a partial list.
 */
package com.example.fascladedtr;

import MimeTra.OnlineTrackingActivity;

import Adapter.AdapterTrackingActivity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Where the sales force's client visits took place: time in and out with the address, as the web
 * tool holds them.
 */
public class SalesTrackingActivity extends AppCompatActivity {

    OnlineTrackingActivity onTracking = new OnlineTrackingActivity(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_tracking);
        getSupportActionBar().setTitle("Sales Tracking");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView rvSalesTracking = findViewById(R.id.rv_salesTracking);
        rvSalesTracking.setLayoutManager(new LinearLayoutManager(this));

        onTracking.GetRows(URL.GETSALESLOCATION, new HashMap<>(), rows -> {
            try {
                List<String> visits = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject visit = rows.getJSONObject(i);
                    // The fallback argument is evaluated for every row, so EmployeeNo must be
                    // present even when EmployeeName is.
                    visits.add(visit.optString("EmployeeName", visit.getString("EmployeeNo")) + " - " + visit.getString("ClientName")
                            + "\nIn: " + visit.getString("DateIn") + " " + visit.getString("TimeIn") + ", " + visit.getString("AddressIn")
                            + "\nOut: " + visit.getString("TimeOut") + ", " + visit.getString("AddressOut"));
                }
                // The adapter is set only after all rows are read, so one bad row leaves the list
                // empty.
                rvSalesTracking.setAdapter(new AdapterTrackingActivity(this, visits));
            } catch (JSONException | NullPointerException e) {
                Toast.makeText(this, "Failed to get the sales locations.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
