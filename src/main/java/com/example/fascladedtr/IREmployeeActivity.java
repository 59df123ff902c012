/*
 * Collects an employee incident report and stores it through OfflineIncidentReport. The date and
 * time come from a date dialog followed by a time dialog. Saving checks four required fields,
 * writes the record, and closes the screen.
 */
package com.example.fascladedtr;

import RenroRio.OfflineIncidentReport;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.fascladedtr.databinding.ActivityIremployeeBinding;

import java.util.Calendar;

/**
 * Incident report on an employee: company, date and time, employee, location, description, injury
 * or damage and the name of the hospital.
 */
public class IREmployeeActivity extends AppCompatActivity {

    private ActivityIremployeeBinding iremployeeBinding;
    /**
     * Created together with the activity, with the activity itself as its context.
     */
    OfflineIncidentReport offIncidentReport = new OfflineIncidentReport(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iremployeeBinding = ActivityIremployeeBinding.inflate(getLayoutInflater());
        setContentView(iremployeeBinding.getRoot());
        getSupportActionBar().setTitle("Incident Report - Employee");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The company spinner always has two entries, so getSelectedItem in SaveIncident is never
        // null.
        iremployeeBinding.spIRECompanyList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"PL", "KPP"}));
        iremployeeBinding.etIREDateTime.setOnClickListener(v -> PickDateTime());
        iremployeeBinding.btnIRESaveIncident.setOnClickListener(v -> SaveIncident());
    }

    /** The date, then the time: "yyyy-MM-dd HH:mm". */
    private void PickDateTime() {
        Calendar c = Calendar.getInstance();
        // The time dialog opens only after a date is chosen, and both start at the current moment.
        // Month is zero-based, so the picker's 0 becomes "01". Hour 9 and minute 7 give "09:07" in
        // the 24-hour field.
        new DatePickerDialog(this, (dateView, year, month, day) -> new TimePickerDialog(this, (timeView, hour, minute) ->
                iremployeeBinding.etIREDateTime.setText(String.format("%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute)),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show(),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void SaveIncident() {
        String dateTime = iremployeeBinding.etIREDateTime.getText().toString();
        String employee = iremployeeBinding.etIREEmployee.getText().toString();
        String location = iremployeeBinding.etIRElocation.getText().toString();
        String description = iremployeeBinding.etIREDescription.getText().toString();
        // Injury or damage and the hospital name are optional and may be saved empty.
        if (dateTime.isEmpty() || employee.isEmpty() || location.isEmpty() || description.isEmpty()) {
            Toast.makeText(this, "Please fill up the missing fields.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Arguments go in this order: employee, date-time, location, description, injury or
        // damage, hospital, company.
        offIncidentReport.InsertIRProduct(employee, dateTime, location, description,
                iremployeeBinding.etIREInjuryDamage.getText().toString(), iremployeeBinding.etIRENameOfHospital.getText().toString(),
                iremployeeBinding.spIRECompanyList.getSelectedItem().toString());
        Toast.makeText(this, "Incident report saved", Toast.LENGTH_SHORT).show();
        // Closing returns to the screen that opened this one. Nothing is reset, because the
        // activity is destroyed.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }
}
