/*
 * Saves planned client visits through OfflineSetupItineraryActivity and shows the stored list
 * below the form. The company spinner limits the customer picker and is saved with the visit. The
 * chosen customer is held in selectedCustomer, and its name, address and contact person are copied
 * into the record. Date and times are filled only through picker dialogs. SaveItinerary checks the
 * required fields, writes the record under a newly numbered code, clears the form and reloads the
 * list.
 */
package com.example.fascladedtr;

import RenroRio.OfflineMainActivity;
import RenroRio.OfflineSetupItineraryActivity;

import Adapter.customerCustomAdapter;
import Adapter.itineraryCustomAdapter;

import Model.CustomersListModel;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Plans client visits: company, customer, date, time from and to, and the purpose of the visit
 * (POTV). Lists today's and later visits.
 */
public class SetupItineraryActivity extends AppCompatActivity {

    OfflineSetupItineraryActivity offSetupItinerary = new OfflineSetupItineraryActivity(this);
    OfflineMainActivity offMain = new OfflineMainActivity(this);

    Spinner spCompany;
    Button btnCustomer, btnSave;
    TextView tvCustomer;
    EditText etDate, etTimeFrom, etTimeTo, etPOTV;
    ListView lvItinerary;
    /**
     * Null until picked; cleared on a company change and after each save, and SaveItinerary
     * refuses to save while it is null.
     */
    CustomersListModel selectedCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_itinerary);
        getSupportActionBar().setTitle("Setup Itinerary");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        VariableCasting();
        // Loads the list before the pickers are wired, so stored visits show on opening.
        SetUpItineraryList();

        spCompany.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"PL", "KPP"}));
        spCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A customer belongs to one company, so a new company clears the choice.
                selectedCustomer = null;
                tvCustomer.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnCustomer.setOnClickListener(v -> SelectCustomer());
        // The date is stored as "yyyy-M-d", the form OfflineItineraryInOut finds today's visits by.
        etDate.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // The picker's month is zero-based, so picking the fifth of March passes month 2 and
            // writes a value ending in "-3-5", with no zero padding.
            new DatePickerDialog(this, (view, year, month, day) -> etDate.setText(year + "-" + (month + 1) + "-" + day),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
        etTimeFrom.setOnClickListener(v -> PickTime(etTimeFrom));
        etTimeTo.setOnClickListener(v -> PickTime(etTimeTo));
        btnSave.setOnClickListener(v -> SaveItinerary());
    }

    private void VariableCasting() {
        spCompany = findViewById(R.id.sp_itiCompany);
        btnCustomer = findViewById(R.id.btn_itiCustomer);
        tvCustomer = findViewById(R.id.tv_itiCustomer);
        etDate = findViewById(R.id.et_itiDate);
        etTimeFrom = findViewById(R.id.et_itiTimeFrom);
        etTimeTo = findViewById(R.id.et_itiTimeTo);
        etPOTV = findViewById(R.id.et_itiPOTV);
        btnSave = findViewById(R.id.btn_itiSave);
        lvItinerary = findViewById(R.id.lv_itinerary);
    }

    private void SelectCustomer() {
        // Only the selected company's customers are offered.
        ArrayList<CustomersListModel> customers = offSetupItinerary.RetrieveCustomers(spCompany.getSelectedItem().toString());
        new AlertDialog.Builder(this)
                .setTitle("Select Customer")
                .setAdapter(new customerCustomAdapter(this, customers), (dialog, which) -> {
                    // which indexes the same list the adapter shows.
                    selectedCustomer = customers.get(which);
                    tvCustomer.setText(selectedCustomer.getCustomerName());
                })
                .show();
    }

    private void PickTime(EditText field) {
        Calendar c = Calendar.getInstance();
        // 24-hour clock with two-digit padding: 9:05 in the evening is written "21:05".
        new TimePickerDialog(this, (view, hour, minute) -> field.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute)),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    private void SaveItinerary() {
        String date = etDate.getText().toString();
        String timeFrom = etTimeFrom.getText().toString();
        String timeTo = etTimeTo.getText().toString();
        // The purpose text is optional; the customer, date and both times are required.
        if (selectedCustomer == null || date.isEmpty() || timeFrom.isEmpty() || timeTo.isEmpty()) {
            Toast.makeText(this, "Please fill up the missing fields.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: employee E7 with last ID 3 gives "ITI-E7-4".
        String code = "ITI-" + offMain.getEmpID() + "-" + (offSetupItinerary.getItineraryLastID() + 1);
        // The record takes the customer's name, address and contact person as text, not the
        // customer code.
        offSetupItinerary.InsertSetupItinerary(date, timeFrom, timeTo, offMain.getEmpID(), code,
                selectedCustomer.getCustomerName(), selectedCustomer.getAddress(), etPOTV.getText().toString(),
                selectedCustomer.getContactPerson(), spCompany.getSelectedItem().toString());
        Toast.makeText(this, "Itinerary saved", Toast.LENGTH_SHORT).show();

        // The company spinner is left as is, so the next visit starts with the same company.
        selectedCustomer = null;
        tvCustomer.setText("");
        etDate.setText("");
        etTimeFrom.setText("");
        etTimeTo.setText("");
        etPOTV.setText("");
        SetUpItineraryList();
    }

    private void SetUpItineraryList() {
        // The adapter gets its own shallow copy of the returned list.
        lvItinerary.setAdapter(new itineraryCustomAdapter(this, new ArrayList<>(offSetupItinerary.RetrieveItinerary())));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
