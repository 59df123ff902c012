/*
 * Shows and edits the lines of one order, whose transaction number, customer and company arrive as
 * intent extras. SetUpOrderLines rebuilds the list and total from storage, and runs again after
 * every removal. SaveOrder needs at least one line and a delivery date. It writes the header with
 * today's date and the stored totals, then returns RESULT_OK.
 */
package com.example.fascladedtr;

import RenroRio.OfflineMainActivity;
import RenroRio.OfflineOrderListActivity;

import Adapter.AdapterOrderListActivity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The lines of the order being written, its total, delivery date, customer reference number and an
 * attachment photo. Saving needs at least one line and stores the header.
 */
public class OrderListActivity extends AppCompatActivity {

    OfflineOrderListActivity offOrderList = new OfflineOrderListActivity(this);
    OfflineMainActivity offMain = new OfflineMainActivity(this);
    PhotoCapture attachment;

    String transNo, customerCode, company;
    String imageToString = "";
    RecyclerView rvOrderLines;
    TextView tvTotal;
    EditText etDeliveryDate, etCustomerRefNo;
    ImageView ivAttachment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        getSupportActionBar().setTitle("Order Lines");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra gives null, which is then passed to every lookup and insert.
        transNo = getIntent().getStringExtra("TRANSNO");
        customerCode = getIntent().getStringExtra("CUSTOMERCODE");
        company = getIntent().getStringExtra("COMPANY");
        ((TextView) findViewById(R.id.tv_olCustomer)).setText(offOrderList.getCustomerName(customerCode) + " (" + transNo + ")");
        rvOrderLines = findViewById(R.id.rv_olLines);
        rvOrderLines.setLayoutManager(new LinearLayoutManager(this));
        tvTotal = findViewById(R.id.tv_olTotal);
        etDeliveryDate = findViewById(R.id.et_olDeliveryDate);
        etCustomerRefNo = findViewById(R.id.et_olCustomerRefNo);
        ivAttachment = findViewById(R.id.iv_olAttachment);
        SetUpOrderLines();

        etDeliveryDate.setOnClickListener(v -> DatePick.PickDate(etDeliveryDate));
        attachment = new PhotoCapture(this, (image, imageBase64) -> {
            imageToString = imageBase64;
            ivAttachment.setImageBitmap(image);
        });
        ivAttachment.setOnClickListener(v -> attachment.Take());
        findViewById(R.id.btn_olSave).setOnClickListener(v -> SaveOrder());
    }

    private void SetUpOrderLines() {
        AdapterOrderListActivity orderAdapter = offOrderList.RetrieveItemsOrder(transNo);
        // An order with no line left shows no adapter.
        if (orderAdapter != null && offOrderList.checkSalesOrder(transNo)) {
            // Deleting a line rebuilds the adapter and total from storage, so both match what
            // remains.
            orderAdapter.setOnRemoveListener(item -> {
                offOrderList.DeleteUnsyncOrderItem(item.getItemCode(), transNo);
                SetUpOrderLines();
            });
            rvOrderLines.setAdapter(orderAdapter);
        } else {
            rvOrderLines.setAdapter(null);
        }
        String total = offOrderList.getTotalAmount(transNo);
        // A null total, as for an order with no lines, shows "Total: 0".
        tvTotal.setText("Total: " + (total == null ? "0" : total));
    }

    private void SaveOrder() {
        // Checked again at save, because lines can be removed after the screen opens.
        if (!offOrderList.checkSalesOrder(transNo)) {
            Toast.makeText(this, "Please add at least one item.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etDeliveryDate.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please select the delivery date.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The transaction date is the device's current day; the delivery date is the one the user
        // picked.
        String transDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        String total = offOrderList.getTotalAmount(transNo);
        // The total and payment due are read fresh from storage at save time, not taken from the
        // displayed text.
        offOrderList.InsertSalesOrderH(transNo, transDate, etDeliveryDate.getText().toString(), customerCode,
                etCustomerRefNo.getText().toString(), total, offOrderList.getTotalPaymentDue(transNo),
                offMain.getEmpID(), company, imageToString);
        Toast.makeText(this, "Sales order saved", Toast.LENGTH_SHORT).show();
        // A caller that started this screen for a result gets RESULT_OK only here. Leaving by back
        // gives the default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
