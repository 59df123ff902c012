/*
 * Fetches the DTR location list from the web tool once, when the screen opens, turns each JSON row
 * into one display string, and hands the strings to a filterable adapter. The adapter exists only
 * after the reply arrives. Because of that, both the reply handler and the search listener apply
 * the current search text, so the list is filtered whichever comes first.
 */
package com.example.fascladedtr;

import MimeTra.OnlineTrackingActivity;

import Adapter.AdapterTrackingActivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.fascladedtr.databinding.ActivityDtrTrackingBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The employees' time in and out with the address, as the web tool holds them; the search field
 * narrows the list.
 */
public class DTRTrackingActivity extends AppCompatActivity {

    private ActivityDtrTrackingBinding dtrTrackingBinding;
    OnlineTrackingActivity onTracking = new OnlineTrackingActivity(this);
    /**
     * Null until the reply is handled, and stays null if the fetch or parsing fails.
     */
    AdapterTrackingActivity dtrAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dtrTrackingBinding = ActivityDtrTrackingBinding.inflate(getLayoutInflater());
        setContentView(dtrTrackingBinding.getRoot());
        getSupportActionBar().setTitle("DTR Tracking");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dtrTrackingBinding.rvSalesDTRTracking.setLayoutManager(new LinearLayoutManager(this));

        // Sends no form fields; the callback runs on the main thread, so it can set the adapter
        // and show a toast directly.
        onTracking.GetRows(URL.GETDTRLOCATION, new HashMap<>(), rows -> {
            try {
                List<String> records = new ArrayList<>();
                // rows is null when the request or the reply failed; rows.length() then throws
                // NullPointerException, which the catch below turns into the failure toast.
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject record = rows.getJSONObject(i);
                    // Only EmployeeName may be missing, because optString gives an empty string;
                    // any other absent key makes getString throw and drops the whole list. For
                    // example, a row with no EmployeeName and EmployeeNo E1 yields text starting "
                    // (E1)", followed by an In line and an Out line.
                    records.add(record.optString("EmployeeName", "") + " (" + record.getString("EmployeeNo") + ")"
                            + "\nIn: " + record.getString("DateIn") + " " + record.getString("TimeIn") + ", " + record.getString("AddressIn")
                            + "\nOut: " + record.getString("DateOut") + " " + record.getString("TimeOut") + ", " + record.getString("AddressOut"));
                }
                dtrAdapter = new AdapterTrackingActivity(this, records);
                // Applies any text typed before the reply arrived, since the listener below could
                // not filter while dtrAdapter was null.
                dtrAdapter.Filter(dtrTrackingBinding.etSearchSalesDTR.getText().toString());
                dtrTrackingBinding.rvSalesDTRTracking.setAdapter(dtrAdapter);
            } catch (JSONException | NullPointerException e) {
                Toast.makeText(this, "Failed to get the DTR locations.", Toast.LENGTH_SHORT).show();
            }
        });

        dtrTrackingBinding.etSearchSalesDTR.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the reply does nothing here; the filter catches up when the
                // adapter is built.
                if (dtrAdapter != null) {
                    dtrAdapter.Filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button.
        onBackPressed();
        return true;
    }
}
