/*
 * Runs the attendance home screen. onCreate first checks that GPS and automatic date, time and
 * time zone are on, and enables or disables both buttons from that. It then fills the last time-in
 * and time-out labels, shows either the time-in or the time-out button, and loads the attendance
 * list from offAttendance. Both buttons open AttendanceTimeInOut, which decides for itself whether
 * it records a time in or a time out. The call order matters: builder must exist before
 * checkConditions can show a dialog.
 */
package com.example.fascladedtr;

import static android.content.ContentValues.TAG;

import RenroRio.OfflineAttendanceActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.fascladedtr.databinding.ActivityAttendanceBinding;

import java.util.Arrays;
import java.util.List;

public class AttendanceActivity extends AppCompatActivity {

    private ActivityAttendanceBinding bindingAttendance;
    /**
     * Built as a field initializer with this activity as its argument, so it exists before
     * onCreate runs; every data read on this screen goes through it.
     */
    OfflineAttendanceActivity offAttendance = new OfflineAttendanceActivity(this);

    /**
     * One builder serves both settings dialogs. If GPS and automatic time are both off, two
     * dialogs appear, the second stacked over the first.
     */
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindingAttendance = ActivityAttendanceBinding.inflate(getLayoutInflater());
        setContentView(bindingAttendance.getRoot());
        getSupportActionBar().setTitle("Attendance");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Function to cast all the variables
        VariableCasting();
        //Function to check location and time/date automatic
        checkConditions();
        //Retrieve last DTR
        getLastDTR();
        //Set initial button visibility
        CheckDTRCounter();
        //Retrieve Attendance
        SetUpRecyclerView();

        bindingAttendance.btnTimeIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendanceActivity.this, AttendanceTimeInOut.class));
            }
        });
        bindingAttendance.btnTimeOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendanceActivity.this, AttendanceTimeInOut.class));
            }
        });

    }

    /**
     * Must run before checkConditions, which may call show() on builder.
     */
    private void VariableCasting() {
        builder = new AlertDialog.Builder(this);
    }

    /**
     * AttendanceTimeInOut inserts a DTR counter on time in and deletes it on time out. Here only
     * one button is shown: time out when CheckDTRTimeIn is true, time in otherwise. INVISIBLE
     * keeps the hidden button's layout space. This sets visibility only; enabled state comes from
     * checkConditions.
     */
    private void CheckDTRCounter() {
        if(offAttendance.CheckDTRTimeIn()){
            bindingAttendance.btnTimeIn.setVisibility(View.INVISIBLE);
            bindingAttendance.btnTimeOut.setVisibility(View.VISIBLE);
        }
        else{
            bindingAttendance.btnTimeIn.setVisibility(View.VISIBLE);
            bindingAttendance.btnTimeOut.setVisibility(View.INVISIBLE);
        }
    }

    public void isLocationOn(){
        final LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
        // Only the GPS provider is checked, so network-only location counts as off.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            bindingAttendance.btnTimeIn.setEnabled(false);
            bindingAttendance.btnTimeOut.setEnabled(false);
            builder.setTitle("Location is disabled").setMessage("Please enable Location")
                    .setPositiveButton("Change", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            bindingAttendance.btnTimeIn.setEnabled(false);
                            bindingAttendance.btnTimeOut.setEnabled(false);
                            dialog.cancel();
                        }
                    }).show();
        }
        else{
            bindingAttendance.btnTimeIn.setEnabled(true);
            bindingAttendance.btnTimeOut.setEnabled(true);
        }
    }

    /**
     * isTimeAutomatic runs second. With automatic time settings it enables the buttons only while
     * GPS is on, as isLocationOn does; otherwise it disables them.
     */
    private void checkConditions() {
        isLocationOn();
        isTimeAutomatic();
    }

    /**
     * Both AUTO_TIME and AUTO_TIME_ZONE must read 1. A value of 1 for time and 0 for zone, for
     * example, goes to the else branch.
     */
    public void isTimeAutomatic(){
        try {
            int autoTime = Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME);
            int autoTimeZone = Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
            if(autoTime == 1 && autoTimeZone == 1){
                // GPS is read again so that this step does not re-enable buttons that isLocationOn
                // just disabled.
                boolean locationOn = ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
                bindingAttendance.btnTimeIn.setEnabled(locationOn);
                bindingAttendance.btnTimeOut.setEnabled(locationOn);
            }
            else{
                bindingAttendance.btnTimeIn.setEnabled(false);
                bindingAttendance.btnTimeOut.setEnabled(false);
                builder.setTitle("Device time/date is not set to automatic")
                        .setMessage("Please enable automatic date, time, and time zone.")
                        .setCancelable(false)
                        .setPositiveButton("Change",(dialog, which) -> startActivity(new Intent(Settings.ACTION_DATE_SETTINGS)))
                        .setNegativeButton("No",(dialog, which) -> dialog.dismiss()).show();
            }
        } catch (Settings.SettingNotFoundException e) {
            // If either setting is missing, the error is only logged and the buttons keep the
            // state isLocationOn gave them.
            Log.d(TAG, "isTimeAutomatic: "+e.toString());
        }
    }

    public void getLastDTR(){
        String details = offAttendance.RetrieveLastTimeInAttendance();
        // The record is split on "=": "A" sets only the time-in label, and "A=B" sets time in to A
        // and time out to B. Any parts after the second are ignored. With no "=", tvLastTimeOut
        // keeps its layout text.
        List<String> detailsList = Arrays.asList(details.split("="));
        if(details!="false"){
            if(detailsList.size()==1){
                String lastTimeIn = detailsList.get(0);
                bindingAttendance.tvLastTimeIn.setText(lastTimeIn);
            }
            else{
                String lastTimeIn = detailsList.get(0);
                String lastTimeOut = detailsList.get(1);
                bindingAttendance.tvLastTimeIn.setText(lastTimeIn);
                bindingAttendance.tvLastTimeOut.setText(lastTimeOut);
            }
        }
    }

    /**
     * The adapter is fetched once, at creation. Fresh data appears because AttendanceTimeInOut
     * starts a new AttendanceActivity after saving.
     */
    private void SetUpRecyclerView() {
        LinearLayoutManager layoutManagerDelivery = new LinearLayoutManager(this);
        bindingAttendance.rvAttendance.setLayoutManager(layoutManagerDelivery);
        bindingAttendance.rvAttendance.setAdapter(offAttendance.RetrieveAttendance());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
