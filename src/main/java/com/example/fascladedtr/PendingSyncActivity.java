/*
 * Lists locally stored records still waiting to be sent, one kind per spinner choice, and lets the
 * user fix or remove itineraries from that list. Choosing a kind calls ShowPending. It asks
 * OfflinePendingSyncActivity for a ready-made adapter for that kind and, for attendance and
 * itineraries, a time-in status shown above the list. Tapping an itinerary row goes through
 * EditOrDelete, then either EditItinerary or OfflineItineraryTaskActivity's delete. Both paths
 * call ShowPending again with the spinner's current position, so the list reflects the change.
 */
package com.example.fascladedtr;

import RenroRio.OfflineItineraryTaskActivity;
import RenroRio.OfflinePendingSyncActivity;

import Adapter.AdapterItineraryListActivity;

import Model.ItineraryModel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What has not reached the web tool yet, one kind at a time: attendance, itineraries in their
 * three states, liquidations, reimbursements and sales orders. A listed itinerary can be edited here,
 * and one never sent deleted.
 */
public class PendingSyncActivity extends AppCompatActivity {

    /**
     * Each entry's index is the kind number ShowPending switches on: 0 attendance, 1 to 3 the
     * itinerary states, 4 liquidation, 5 reimbursement, 6 sales order. Reordering or inserting
     * entries means changing the switch too.
     */
    static final String[] KINDS = {"Attendance", "Itinerary - New", "Itinerary - Updated", "Itinerary - Finished",
            "Liquidation", "Reimbursement", "Sales Order"};

    OfflinePendingSyncActivity offPendingSync = new OfflinePendingSyncActivity(this);
    OfflineItineraryTaskActivity offItineraryTask = new OfflineItineraryTaskActivity(this);

    Spinner spKind;
    TextView tvTimeInStatus;
    RecyclerView rvPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_sync);
        getSupportActionBar().setTitle("Pending Sync");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spKind = findViewById(R.id.sp_psKind);
        tvTimeInStatus = findViewById(R.id.tv_psTimeInStatus);
        rvPending = findViewById(R.id.rv_pendingSync);
        rvPending.setLayoutManager(new LinearLayoutManager(this));
        // The list is first filled when this listener fires; onCreate makes no direct call to
        // ShowPending.
        spKind.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, KINDS));
        spKind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ShowPending(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    void ShowPending(int kind) {
        // Stays "false" for kinds 4 to 6, which blanks the label below; only the attendance and
        // itinerary branches replace it.
        String timeIn = "false";
        switch (kind) {
            case 0:
                rvPending.setAdapter(offPendingSync.RetrieveAttendance("0"));
                timeIn = offPendingSync.getTimeInStatus();
                break;
            case 1:
            case 2:
            case 3:
                // New visits wait on IStatusSync, visits already sent on IUpdateSync; any other word
                // lists the finished visits.
                AdapterItineraryListActivity itineraryAdapter = offPendingSync.RetrieveItinerary(
                        kind == 1 ? "IStatusSync" : kind == 2 ? "IUpdateSync" : "Finished");
                // Only itinerary lists get a click listener, so rows of the other kinds cannot be
                // edited or deleted here.
                itineraryAdapter.setOnItineraryClickListener(this::EditOrDelete);
                rvPending.setAdapter(itineraryAdapter);
                timeIn = offPendingSync.getItineraryTimeInStatus();
                break;
            case 4:
                rvPending.setAdapter(offPendingSync.RetrieveLiquidation());
                break;
            case 5:
                rvPending.setAdapter(offPendingSync.RetrieveReimbursement());
                break;
            // Catches index 6 and any position past 5.
            default:
                rvPending.setAdapter(offPendingSync.RetrieveSalesOrder());
        }
        // Example: a status of "false" clears the label, while any other text, say "08:15", shows
        // as "Time in already sent: 08:15".
        tvTimeInStatus.setText(timeIn.equals("false") ? "" : "Time in already sent: " + timeIn);
    }

    /**
     * The options offered depend on the spinner's position at the moment of the tap, not on the
     * itinerary itself.
     */
    private void EditOrDelete(ItineraryModel itinerary) {
        new AlertDialog.Builder(this)
                .setTitle(itinerary.getCustomerName())
                // Only a visit never sent may be deleted; the web tool already holds the others.
                .setItems(spKind.getSelectedItemPosition() == 1 ? new String[]{"Edit", "Delete"} : new String[]{"Edit"}, (dialog, which) -> {
                    // Index 0 is Edit in both option lists; index 1 exists only in the two-item
                    // list, so the else branch runs only for a Delete tap.
                    if (which == 0) {
                        EditItinerary(itinerary);
                    } else {
                        offItineraryTask.DeleteUnsyncItinerary(itinerary.getCode());
                        // Re-reads the same kind so the deleted row disappears.
                        ShowPending(spKind.getSelectedItemPosition());
                    }
                })
                .show();
    }

    private void EditItinerary(ItineraryModel itinerary) {
        // Inflated with no parent because the AlertDialog hosts it through setView.
        View form = getLayoutInflater().inflate(R.layout.dialog_edit_itinerary, null);
        EditText etOOTV = form.findViewById(R.id.et_editOOTV);
        EditText etInventory = form.findViewById(R.id.et_editInventory);
        EditText etCollection = form.findViewById(R.id.et_editCollection);
        EditText etBookedSales = form.findViewById(R.id.et_editBookedSales);
        // The fields start with the itinerary's current values, so saving untouched fields writes
        // them back unchanged.
        etOOTV.setText(itinerary.getOOTV());
        etInventory.setText(itinerary.getInventory());
        etCollection.setText(itinerary.getCollection());
        etBookedSales.setText(itinerary.getBookedSales());
        new AlertDialog.Builder(this)
                .setTitle("Edit Itinerary")
                .setView(form)
                .setPositiveButton("Save", (dialog, which) -> {
                    // The itinerary is found by its code; the four values go in as typed, with no
                    // checks.
                    offItineraryTask.EditItinerary(itinerary.getCode(), etOOTV.getText().toString(), etInventory.getText().toString(),
                            etCollection.getText().toString(), etBookedSales.getText().toString());
                    // Refreshes with the current kind so the edited values show in the list.
                    ShowPending(spKind.getSelectedItemPosition());
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
