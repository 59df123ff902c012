package com.example.fascladedtr;

import RenroRio.OfflineMainActivity;
import RenroRio.OfflineOrderListActivity;

import Adapter.AdapterOrderListActivity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The lines of the order being written, its total, delivery date, customer reference number and an
 * attachment photo. Saving needs at least one line and stores the header.
 */
public class OrderListActivity extends AppCompatActivity {

    OfflineOrderListActivity offOrderList = new OfflineOrderListActivity(this);
    OfflineMainActivity offMain = new OfflineMainActivity(this);
    ActivityResultLauncher<Intent> activityResultLauncher;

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

        etDeliveryDate.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(this, (view, year, month, day) -> etDeliveryDate.setText(String.format("%04d-%02d-%02d", year, month + 1, day)),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                Bitmap image = (Bitmap) result.getData().getExtras().get("data");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                imageToString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                ivAttachment.setImageBitmap(image);
            }
        });
        ivAttachment.setOnClickListener(v -> activityResultLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)));
        ((Button) findViewById(R.id.btn_olSave)).setOnClickListener(v -> SaveOrder());
    }

    private void SetUpOrderLines() {
        AdapterOrderListActivity orderAdapter = offOrderList.RetrieveItemsOrder(transNo);
        // RetrieveItemsOrder hands back its last adapter when no line is left, so an empty order
        // shows no adapter.
        if (orderAdapter != null && offOrderList.checkSalesOrder(transNo)) {
            orderAdapter.setOnRemoveListener(item -> {
                offOrderList.DeleteUnsyncOrderItem(item.getItemCode(), transNo);
                SetUpOrderLines();
            });
            rvOrderLines.setAdapter(orderAdapter);
        } else {
            rvOrderLines.setAdapter(null);
        }
        String total = offOrderList.getTotalAmount(transNo);
        tvTotal.setText("Total: " + (total == null ? "0" : total));
    }

    private void SaveOrder() {
        if (!offOrderList.checkSalesOrder(transNo)) {
            Toast.makeText(this, "Please add at least one item.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etDeliveryDate.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please select the delivery date.", Toast.LENGTH_SHORT).show();
            return;
        }
        String transDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        String total = offOrderList.getTotalAmount(transNo);
        offOrderList.InsertSalesOrderH(transNo, transDate, etDeliveryDate.getText().toString(), customerCode,
                etCustomerRefNo.getText().toString(), total, total, offMain.getEmpID(), company, imageToString);
        Toast.makeText(this, "Sales order saved", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }
}
