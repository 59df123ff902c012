/*
 * Adds lines for one customer's order to local storage under a transaction number made on opening.
 * It then hands that number, the customer and the company to OrderListActivity for review. The
 * customer code and company arrive as intent extras, and the company limits the item list and
 * search. Each add from the item adapter calls AddLine, which computes the line and its tax and
 * stores them through OfflineSalesOrderActivity. A RESULT_OK from the review screen closes this
 * one and keeps the lines, while back or up deletes them.
 */
package com.example.fascladedtr;

import RenroRio.OfflineMainActivity;
import RenroRio.OfflineSalesOrderActivity;

import Adapter.AdapterItemListActivity;
import Adapter.itemlistCustomAdapter;

import Model.ItemListModel1;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The order of one customer: the company's items, each added as a line with its quantity and tax
 * code. Review opens the order lines; leaving without saving drops the lines.
 */
public class SalesOrderActivity extends AppCompatActivity {

    OfflineSalesOrderActivity offSalesOrder = new OfflineSalesOrderActivity(this);
    OfflineMainActivity offMain = new OfflineMainActivity(this);
    ActivityResultLauncher<Intent> reviewLauncher;

    /**
     * customerCode and company come from the launching intent; transNo is set once in onCreate and
     * used for every line.
     */
    String customerCode, company, transNo;
    EditText etSearchItem;
    RecyclerView rvItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_order);
        getSupportActionBar().setTitle("Sales Order");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        customerCode = getIntent().getStringExtra("CUSTOMERCODE");
        company = getIntent().getStringExtra("COMPANY");
        // Example: employee E7 with last sales ID 11 gives "SO-E7-12".
        transNo = "SO-" + offMain.getEmpID() + "-" + (offSalesOrder.getSalesLastID() + 1);
        ((TextView) findViewById(R.id.tv_soCustomer)).setText(offSalesOrder.getCustomerName(customerCode));
        ((TextView) findViewById(R.id.tv_soTransNo)).setText("Transaction No: " + transNo);
        etSearchItem = findViewById(R.id.et_soSearchItem);
        rvItems = findViewById(R.id.rv_soItems);

        AdapterItemListActivity itemAdapter = offSalesOrder.RetrieveItems(company);
        // A null adapter gets no listener, and setAdapter(null) below leaves the list empty.
        if (itemAdapter != null) {
            itemAdapter.setOnAddListener((item, quantity, taxCode) -> {
                AddLine(item.getItemCode(), item.getItemName(), item.getPrice(), quantity, taxCode);
                Toast.makeText(this, item.getItemName() + " added", Toast.LENGTH_SHORT).show();
            });
        }
        rvItems.setLayoutManager(new LinearLayoutManager(this));
        rvItems.setAdapter(itemAdapter);

        // The order lines screen answers RESULT_OK once the order is saved.
        reviewLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                // finish skips onBackPressed, so the saved order's lines are not deleted.
                finish();
            }
        });
        findViewById(R.id.btn_soSearch).setOnClickListener(v -> SearchItem());
        // The extras carry the same transaction number, customer and company into the review
        // screen.
        findViewById(R.id.btn_soReview).setOnClickListener(v -> reviewLauncher.launch(
                new Intent(this, OrderListActivity.class).putExtra("TRANSNO", transNo)
                        .putExtra("CUSTOMERCODE", customerCode).putExtra("COMPANY", company)));
    }

    /** Total is quantity times unit price; VOT carries 12% VAT, VOX and VOZ none. Stored with a point. */
    void AddLine(String itemCode, String itemName, String price, String quantity, String taxCode) {
        // Both strings must parse as decimals, or parseDouble throws. Example: quantity 3 at
        // 150.00 gives a total of 450.00.
        double total = Double.parseDouble(quantity) * Double.parseDouble(price);
        // Same example with VOT: 450.00 × 0.12 = 54.00; any other code gives 0.
        double totalTax = taxCode.equals("VOT") ? total * 0.12 : 0;
        // Quantity and price are stored as the strings received, while the two totals are the
        // computed values rounded to two places.
        offSalesOrder.InsertSalesOrderL(transNo, itemCode, itemName, quantity, price, taxCode, "Application", "",
                String.format(Locale.US, "%.2f", total), String.format(Locale.US, "%.2f", totalTax));
    }

    /** Finds items by name or code; the list scrolls to the one picked. */
    private void SearchItem() {
        // A separate lookup by the search text and company that returns model objects, not the
        // adapter used by the main list.
        ArrayList<ItemListModel1> found = offSalesOrder.RetrieveItems(etSearchItem.getText().toString(), company);
        new AlertDialog.Builder(this)
                .setTitle("Items")
                .setAdapter(new itemlistCustomAdapter(this, found), (dialog, which) -> {
                    // The main list's adapter is asked for the picked item's row by item code, and
                    // the list scrolls there.
                    AdapterItemListActivity itemAdapter = (AdapterItemListActivity) rvItems.getAdapter();
                    rvItems.scrollToPosition(itemAdapter.PositionOf(found.get(which).getItemCode()));
                })
                .show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The up arrow reaches here too through onSupportNavigateUp.
     */
    @Override
    public void onBackPressed() {
        // The lines belong to no saved order yet.
        offMain.DeleteSalesOrderLCode(transNo);
        super.onBackPressed();
    }
}
