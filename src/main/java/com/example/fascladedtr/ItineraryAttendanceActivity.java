package com.example.fascladedtr;

import RenroRio.OfflineItineraryAttendanceActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * Home screen for client visits: Time In or Time Out as the itinerary DTR counter says, the visit
 * task while a timed-in visit has no outcome yet, the last time in / out and the finished visits.
 * Like AttendanceActivity it reads its state in onCreate only.
 */
public class ItineraryAttendanceActivity extends AppCompatActivity {

    OfflineItineraryAttendanceActivity offItiAttendance = new OfflineItineraryAttendanceActivity(this);

    Button btnTimeIn, btnTimeOut, btnTask;
    TextView tvLastTimeIn, tvLastTimeOut;
    RecyclerView rvItineraryAttendance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itinerary_attendance);
        getSupportActionBar().setTitle("Itinerary Attendance");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        VariableCasting();
        getLastDTR();
        CheckDTRCounter();
        rvItineraryAttendance.setLayoutManager(new LinearLayoutManager(this));
        rvItineraryAttendance.setAdapter(offItiAttendance.RetrieveItineraryAttendance());

        btnTimeIn.setOnClickListener(v -> startActivity(new Intent(this, ItineraryTimeInOut.class)));
        btnTimeOut.setOnClickListener(v -> startActivity(new Intent(this, ItineraryTimeInOut.class)));
        btnTask.setOnClickListener(v -> startActivity(new Intent(this, ItineraryTaskActivity.class)));
    }

    private void VariableCasting() {
        btnTimeIn = findViewById(R.id.btn_itiTimeIn);
        btnTimeOut = findViewById(R.id.btn_itiTimeOut);
        btnTask = findViewById(R.id.btn_itiTask);
        tvLastTimeIn = findViewById(R.id.tv_itiLastTimeIn);
        tvLastTimeOut = findViewById(R.id.tv_itiLastTimeOut);
        rvItineraryAttendance = findViewById(R.id.rv_itineraryAttendance);
    }

    /** Time Out while a visit is open; the task while its outcome is still missing. */
    private void CheckDTRCounter() {
        boolean timedIn = offItiAttendance.CheckItineraryDTRTimeIn();
        btnTimeIn.setVisibility(timedIn ? View.INVISIBLE : View.VISIBLE);
        btnTimeOut.setVisibility(timedIn ? View.VISIBLE : View.INVISIBLE);
        btnTask.setVisibility(offItiAttendance.checkITOOTV().equals("false") ? View.GONE : View.VISIBLE);
    }

    /** "in" while a visit is open, "in=out" for the last finished one, "false" for none. */
    private void getLastDTR() {
        String details = offItiAttendance.RetrieveLastTimeInItiAttendance();
        if (!details.equals("false")) {
            List<String> detailsList = Arrays.asList(details.split("="));
            tvLastTimeIn.setText(detailsList.get(0));
            if (detailsList.size() > 1) {
                tvLastTimeOut.setText(detailsList.get(1));
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
