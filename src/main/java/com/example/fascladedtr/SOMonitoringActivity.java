/*
 * Fetches the logged-in employee's sales orders from the server through OnlineTrackingActivity and
 * shows each as a text row; tapping a row fetches and shows that order's lines. Both requests send
 * a parameter map to a URL constant and handle the returned JSON rows in a callback, turning them
 * into display strings. A JSON field missing from any row, or a null result, ends in a toast
 * instead of a list.
 */
package com.example.fascladedtr;

import RenroRio.OfflineMainActivity;

import MimeTra.OnlineTrackingActivity;

import Adapter.AdapterTrackingActivity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The salesman's sales orders as the web tool holds them; an order opens its pick list.
 */
public class SOMonitoringActivity extends AppCompatActivity {

    OnlineTrackingActivity onTracking = new OnlineTrackingActivity(this);
    OfflineMainActivity offMain = new OfflineMainActivity(this);
    RecyclerView rvSOMonitoring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_so_monitoring);
        getSupportActionBar().setTitle("SO Monitoring");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rvSOMonitoring = findViewById(R.id.rv_soMonitoring);
        rvSOMonitoring.setLayoutManager(new LinearLayoutManager(this));

        Map<String, String> params = new HashMap<>();
        // Orders are filtered by the employee number stored on the device.
        params.put("EmployeeNo", offMain.getEmpID());
        onTracking.GetRows(URL.GETSOMONITORING, params, rows -> {
            try {
                List<String> orders = new ArrayList<>();
                // Kept in step with orders, one entry per row at the same index, so a tapped
                // position maps back to its TransNo.
                List<String> transNos = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject order = rows.getJSONObject(i);
                    transNos.add(order.getString("TransNo"));
                    // Each row must have TransNo, CustomerCode, TransDate, DeliveryDate and
                    // TotalPaymentDue; one missing key makes getString throw and the whole list
                    // fails.
                    orders.add(order.getString("TransNo") + " - " + order.getString("CustomerCode")
                            + "\nDate: " + order.getString("TransDate") + "  Delivery: " + order.getString("DeliveryDate")
                            + "\nTotal: " + order.getString("TotalPaymentDue"));
                }
                AdapterTrackingActivity ordersAdapter = new AdapterTrackingActivity(this, orders);
                // The click callback gives the row position, which looks up the transaction
                // number.
                ordersAdapter.setOnRowClickListener(position -> ShowPickList(transNos.get(position)));
                rvSOMonitoring.setAdapter(ordersAdapter);
            } catch (JSONException | NullPointerException e) {
                Toast.makeText(this, "Failed to get the sales orders.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void ShowPickList(String transNo) {
        Map<String, String> params = new HashMap<>();
        params.put("TransNo", transNo);
        onTracking.GetRows(URL.GETSOPICKLIST, params, rows -> {
            try {
                // Sized to the row count, so an empty result shows a dialog with no lines.
                String[] lines = new String[rows.length()];
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject line = rows.getJSONObject(i);
                    // Example: quantity 2 and unit price 50 show as "2 x 50 = " followed by the
                    // server's Total, which is displayed as given, not recomputed.
                    lines[i] = line.getString("ItemName") + " (" + line.getString("ItemCode") + ")\n"
                            + line.getString("Quantity") + " x " + line.getString("UnitPrice") + " = " + line.getString("Total");
                }
                // The items have a null listener, so tapping a line does nothing; Close dismisses.
                new AlertDialog.Builder(this).setTitle("Pick List: " + transNo).setItems(lines, null)
                        .setPositiveButton("Close", null).show();
            } catch (JSONException | NullPointerException e) {
                Toast.makeText(this, "Failed to get the pick list.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
