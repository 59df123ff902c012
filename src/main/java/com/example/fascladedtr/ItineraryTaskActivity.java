/*
 * Records the task of the open visit. The visit's code is looked up once in onCreate and its
 * details are shown. Saving stores the outcome, the figures and the signature against that code.
 * It then opens a fresh attendance screen, so that screen re-reads its state and closes this one.
 * A code of "false" means no visit is open, and saving is refused.
 */
package com.example.fascladedtr;

import RenroRio.OfflineItineraryTaskActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.gcacace.signaturepad.views.SignaturePad;


/**
 * The task of the visit that is timed in: the outcome of the visit (OOTV), inventory, collection,
 * booked sales and the client's signature, stored as Base64 image text like the selfies.
 */
public class ItineraryTaskActivity extends AppCompatActivity {

    OfflineItineraryTaskActivity offItineraryTask = new OfflineItineraryTaskActivity(this);

    EditText etOOTV, etInventory, etCollection, etBookedSales;
    SignaturePad sigPad;
    /**
     * Holds "false" when no open visit is found. That value blocks SaveTask.
     */
    String itineraryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itinerary_task);
        getSupportActionBar().setTitle("Visit Task");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        etOOTV = findViewById(R.id.et_taskOOTV);
        etInventory = findViewById(R.id.et_taskInventory);
        etCollection = findViewById(R.id.et_taskCollection);
        etBookedSales = findViewById(R.id.et_taskBookedSales);
        sigPad = findViewById(R.id.sp_taskSignature);

        itineraryCode = offItineraryTask.getItineraryCode();
        // Returns "false" or five "="-separated fields. A value containing "=" would shift the
        // later fields.
        String details = offItineraryTask.RetrieveTaskDetails(itineraryCode);
        if (!details.equals("false")) {
            // Client, address, POTV, contact person and company, in that order.
            String[] detailsList = details.split("=");
            ((TextView) findViewById(R.id.tv_taskClient)).setText(detailsList[0]);
            ((TextView) findViewById(R.id.tv_taskAddress)).setText(detailsList[1]);
            ((TextView) findViewById(R.id.tv_taskPOTV)).setText("POTV: " + detailsList[2]);
            ((TextView) findViewById(R.id.tv_taskContactPerson)).setText("Contact: " + detailsList[3]);
            ((TextView) findViewById(R.id.tv_taskCompany)).setText("Company: " + detailsList[4]);
        }

        // Clears only the pad. The text fields are kept.
        findViewById(R.id.btn_taskClear).setOnClickListener(v -> sigPad.clear());
        findViewById(R.id.btn_taskSave).setOnClickListener(v -> SaveTask());
    }

    private void SaveTask() {
        String ootv = etOOTV.getText().toString();
        // Outcome and signature are required. Inventory, collection and booked sales may be empty.
        if (itineraryCode.equals("false") || ootv.isEmpty() || sigPad.isEmpty()) {
            Toast.makeText(this, "Please fill up the outcome of the visit and the signature.", Toast.LENGTH_SHORT).show();
            return;
        }
        // PNG keeps the transparent background of the signature bitmap, which a lossy format would
        // lose.
        String signature = PhotoCapture.ToBase64(sigPad.getTransparentSignatureBitmap(), Bitmap.CompressFormat.PNG);
        // The update goes to the same visit code read in onCreate, even if the screen has stayed
        // open.
        offItineraryTask.UpdateItinerary(itineraryCode, ootv, etInventory.getText().toString(),
                etCollection.getText().toString(), etBookedSales.getText().toString(), signature);
        Toast.makeText(this, "Visit task saved", Toast.LENGTH_SHORT).show();
        // Starting a new attendance screen makes it run onCreate again, which is where it reads
        // the counter and the last times.
        startActivity(new Intent(this, ItineraryAttendanceActivity.class));
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
