/*
 * Builds a product incident report from stored customers and items and saves it through
 * OfflineIncidentReport. The customer and item are picked from dialogs. Their lists are read from
 * OfflinePriceChecker for the company chosen at the moment each button is pressed. The picks are
 * kept in two fields until saving, which requires both picks plus the batch number, quantity,
 * reason and incident date.
 */
package com.example.fascladedtr;

import RenroRio.OfflineIncidentReport;
import RenroRio.OfflinePriceChecker;

import Adapter.customerCustomAdapter;
import Adapter.itemlistCustomAdapter;

import Model.CustomersListModel;
import Model.ItemListModel1;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Incident report on a product: company, customer and item from the stored lists, batch number,
 * quantity, manufacturing, expiry and delivery dates, reason and the incident date.
 */
public class IRProductActivity extends AppCompatActivity {

    OfflineIncidentReport offIncidentReport = new OfflineIncidentReport(this);
    /**
     * Used only to read the customer and item lists for the pick dialogs.
     */
    OfflinePriceChecker offPriceChecker = new OfflinePriceChecker(this);

    Spinner spCompany;
    TextView tvCustomer, tvItem;
    EditText etSearchItem, etBatchNumber, etQuantity, etManufacturingDate, etExpiryDate, etDeliveryDate, etReason, etIncidentDate;
    /**
     * Both stay null until chosen in a dialog. SaveIncident treats null as a missing field.
     */
    CustomersListModel selectedCustomer;
    ItemListModel1 selectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irproduct);
        getSupportActionBar().setTitle("Incident Report - Product");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spCompany = findViewById(R.id.sp_irpCompany);
        tvCustomer = findViewById(R.id.tv_irpCustomer);
        tvItem = findViewById(R.id.tv_irpItem);
        etSearchItem = findViewById(R.id.et_irpSearchItem);
        etBatchNumber = findViewById(R.id.et_irpBatchNumber);
        etQuantity = findViewById(R.id.et_irpQuantity);
        etManufacturingDate = findViewById(R.id.et_irpManufacturingDate);
        etExpiryDate = findViewById(R.id.et_irpExpiryDate);
        etDeliveryDate = findViewById(R.id.et_irpDeliveryDate);
        etReason = findViewById(R.id.et_irpReason);
        etIncidentDate = findViewById(R.id.et_irpIncidentDate);

        // Fixed company codes. The chosen one filters the customer and item lists and is saved
        // with the report.
        spCompany.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"PL", "KPP"}));
        for (EditText date : new EditText[]{etManufacturingDate, etExpiryDate, etDeliveryDate, etIncidentDate}) {
            // Each iteration's date field is captured separately, so a tap fills the field that
            // was tapped.
            date.setOnClickListener(v -> DatePick.PickDate(date));
        }
        findViewById(R.id.btn_irpCustomer).setOnClickListener(v -> SelectCustomer());
        findViewById(R.id.btn_irpItem).setOnClickListener(v -> SelectItem());
        findViewById(R.id.btn_irpSave).setOnClickListener(v -> SaveIncident());
    }

    private void SelectCustomer() {
        // Changing the company after picking does not clear an earlier customer pick. The stored
        // pick stays until another is made.
        ArrayList<CustomersListModel> customers = offPriceChecker.RetrieveCustomers(spCompany.getSelectedItem().toString());
        new AlertDialog.Builder(this).setTitle("Select Customer")
                .setAdapter(new customerCustomAdapter(this, customers), (dialog, which) -> {
                    // The position indexes the same list the adapter shows, so it maps straight to
                    // the chosen model.
                    selectedCustomer = customers.get(which);
                    tvCustomer.setText(selectedCustomer.getCustomerName());
                }).show();
    }

    private void SelectItem() {
        // The search box text and the company are both passed as filters, and the list is read
        // once per press.
        ArrayList<ItemListModel1> items = offPriceChecker.RetrieveItems(etSearchItem.getText().toString(), spCompany.getSelectedItem().toString());
        new AlertDialog.Builder(this).setTitle("Select Item")
                .setAdapter(new itemlistCustomAdapter(this, items), (dialog, which) -> {
                    selectedItem = items.get(which);
                    tvItem.setText(selectedItem.getItemName());
                }).show();
    }

    private void SaveIncident() {
        // Manufacturing, expiry and delivery dates are optional and may be saved empty.
        if (selectedCustomer == null || selectedItem == null || etBatchNumber.getText().toString().isEmpty()
                || etQuantity.getText().toString().isEmpty() || etReason.getText().toString().isEmpty()
                || etIncidentDate.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please fill up the missing fields.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Customer code and name, then item name and code, then batch, quantity, the three dates,
        // reason, company and incident date.
        offIncidentReport.InsertIRProduct(selectedCustomer.getCustomerCode(), selectedCustomer.getCustomerName(),
                selectedItem.getItemName(), selectedItem.getItemCode(), etBatchNumber.getText().toString(),
                etQuantity.getText().toString(), etManufacturingDate.getText().toString(), etExpiryDate.getText().toString(),
                etDeliveryDate.getText().toString(), etReason.getText().toString(), spCompany.getSelectedItem().toString(),
                etIncidentDate.getText().toString());
        Toast.makeText(this, "Incident report saved", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
