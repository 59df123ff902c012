/*
 * Records a visit time in or time out, chosen once in onCreate from the itinerary DTR counter.
 * Location tracking starts on open, and a selfie is taken through PhotoCapture. Its callback
 * stores the Base64 image and shows the address known at that moment. Record checks for a client,
 * a selfie and a fix in that order, writes the row, and returns to a fresh attendance screen.
 */
package com.example.fascladedtr;

import RenroRio.OfflineItineraryInOut;

import Adapter.itineraryCustomAdapter;

import Model.ItineraryModel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Visit time in / time out, like AttendanceTimeInOut: a selfie and the GetLocation values. Time in
 * picks one of today's visits; time out closes the open visit once its task is done.
 */
public class ItineraryTimeInOut extends AppCompatActivity {

    OfflineItineraryInOut offItineraryInOut = new OfflineItineraryInOut(this);
    /**
     * Fills GetLocation's static fields, which Record reads when the button is pressed.
     */
    GetLocation getLocation = new GetLocation(this);
    PhotoCapture selfie;

    ListView lvToday;
    TextView tvClient, tvAddress;
    ImageView ivSelfie;
    Button btnRecord;
    boolean timedIn;
    /**
     * Both empty strings mean "not yet chosen" and "not yet taken"; Record checks for that.
     */
    String itineraryCode = "";
    String imageToString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itinerary_time_in_out);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lvToday = findViewById(R.id.lv_itiToday);
        tvClient = findViewById(R.id.tv_itiClient);
        tvAddress = findViewById(R.id.tv_itiAddress);
        ivSelfie = findViewById(R.id.iv_itiSelfie);
        btnRecord = findViewById(R.id.btn_itiRecord);

        // Started before any selfie, so a fix has time to arrive before Record checks the
        // latitude.
        getLocation.getCurrentLocation();
        selfie = new PhotoCapture(this, (image, imageBase64) -> {
            imageToString = imageBase64;
            ivSelfie.setImageBitmap(image);
            // Shows the address known when the photo arrives. The stored row reads the static
            // fields again at Record time.
            tvAddress.setText("Current Location: " + GetLocation.address);
        });

        // Read once. Time in or time out for this screen's whole life depends on this flag.
        timedIn = offItineraryInOut.CheckItineraryDTRTimeIn();
        if (timedIn) {
            getSupportActionBar().setTitle("Visit Time Out");
            btnRecord.setText("Time Out");
            tvClient.setText(offItineraryInOut.getClientName());
        } else {
            getSupportActionBar().setTitle("Visit Time In");
            btnRecord.setText("Time In");
            // Only time in lists today's visits. On time out the open visit is found by client
            // name in Record.
            ArrayList<ItineraryModel> today = offItineraryInOut.RetrieveItinerary("timein");
            lvToday.setAdapter(new itineraryCustomAdapter(this, today));
            lvToday.setOnItemClickListener((parent, view, position, id) -> {
                // Tapping another row replaces the chosen visit. There is no multiple choice.
                itineraryCode = today.get(position).getCode();
                tvClient.setText(today.get(position).getCustomerName());
            });
        }

        ivSelfie.setOnClickListener(v -> selfie.Take());
        btnRecord.setOnClickListener(v -> Record());
    }

    private void Record() {
        // A client pick is needed only for time in, because time out uses the open visit.
        if (!timedIn && itineraryCode.isEmpty()) {
            Toast.makeText(this, "Please select a client", Toast.LENGTH_SHORT).show();
            return;
        }
        if (imageToString.isEmpty()) {
            Toast.makeText(this, "Please take a selfie", Toast.LENGTH_SHORT).show();
            return;
        }
        // The latitude stays empty until GetLocation has received any fix.
        if (GetLocation.latitude.isEmpty()) {
            Toast.makeText(this, "Please turn on GPS location. ", Toast.LENGTH_SHORT).show();
            return;
        }
        // The local device time becomes the in or out time, such as "…-… 14:05:09" for 2:05:09 pm.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        if (timedIn) {
            // getItineraryCode finds the open visit only once its task has an outcome.
            String openCode = offItineraryInOut.getItineraryCode(offItineraryInOut.getClientName());
            // "false" means the open visit's task has no outcome yet, so nothing is written.
            if (openCode.equals("false")) {
                Toast.makeText(this, "Please finish the visit task first", Toast.LENGTH_SHORT).show();
                return;
            }
            offItineraryInOut.InsertIDTROut(now, GetLocation.latitude, GetLocation.longtitude, GetLocation.address, imageToString, openCode);
            Toast.makeText(this, "Time out recorded", Toast.LENGTH_SHORT).show();
        } else {
            offItineraryInOut.InsertIDTRIn(now, GetLocation.latitude, GetLocation.longtitude, GetLocation.address, imageToString, itineraryCode);
            // Marks a visit as open. The attendance screen reads this counter to show Time Out
            // instead of Time In.
            offItineraryInOut.InsertIDTRCounter("1");
            Toast.makeText(this, "Time in recorded", Toast.LENGTH_SHORT).show();
        }
        // A new attendance screen re-reads the counter and times in its onCreate.
        startActivity(new Intent(this, ItineraryAttendanceActivity.class));
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
