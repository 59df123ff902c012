/*
 * Collects one price inquiry at a time and stores it through OfflinePriceChecker, which also
 * supplies the client and product lists, the next inquiry number and the saved inquiries. The
 * client and product are picked from dialogs and held in selectedClient and selectedProduct until
 * SavePriceCheck uses them. The company spinner's current value filters both pickers and is saved
 * with the inquiry. After each save the form is cleared and SetUpPriceCheck refreshes the number
 * and the list.
 */
package com.example.fascladedtr;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Asks purchasing for a price: company, client, product, quantity, asking price and remarks. Lists
 * the inquiries with their approved price, validity and status.
 */
public class PriceCheckerActivity extends AppCompatActivity {

    OfflinePriceChecker offPriceChecker = new OfflinePriceChecker(this);

    Spinner spCompany;
    TextView tvInquiryNo, tvClient, tvProduct;
    EditText etSearchProduct, etQuantity, etAskingPrice, etRemarks;
    RecyclerView rvPriceCheck;
    /**
     * Stay null until picked from a dialog and are reset to null after each save; SavePriceCheck
     * refuses to store while either is null.
     */
    CustomersListModel selectedClient;
    ItemListModel1 selectedProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_checker);
        getSupportActionBar().setTitle("Price Checker");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spCompany = findViewById(R.id.sp_pcCompany);
        tvInquiryNo = findViewById(R.id.tv_pcInquiryNo);
        tvClient = findViewById(R.id.tv_pcClient);
        tvProduct = findViewById(R.id.tv_pcProduct);
        etSearchProduct = findViewById(R.id.et_pcSearchProduct);
        etQuantity = findViewById(R.id.et_pcQuantity);
        etAskingPrice = findViewById(R.id.et_pcAskingPrice);
        etRemarks = findViewById(R.id.et_pcRemarks);
        rvPriceCheck = findViewById(R.id.rv_priceCheck);
        rvPriceCheck.setLayoutManager(new LinearLayoutManager(this));

        // The same two company codes are stored with the inquiry and passed to the client and
        // product lookups.
        spCompany.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"PL", "KPP"}));
        findViewById(R.id.btn_pcClient).setOnClickListener(v -> SelectClient());
        findViewById(R.id.btn_pcProduct).setOnClickListener(v -> SelectProduct());
        findViewById(R.id.btn_pcSave).setOnClickListener(v -> SavePriceCheck());
        SetUpPriceCheck();
    }

    /**
     * Numbers the next inquiry from the stored last ID: employee ID E7 with last ID 4 gives
     * "PC-E7-5". It is recomputed on each call rather than kept, so the label and the save each
     * read the current last ID.
     */
    private String InquiryNo() {
        return "PC-" + offPriceChecker.getEmpID() + "-" + (offPriceChecker.getPriceCheckLastID() + 1);
    }

    private void SelectClient() {
        ArrayList<CustomersListModel> clients = offPriceChecker.RetrieveCustomers(spCompany.getSelectedItem().toString());
        new AlertDialog.Builder(this).setTitle("Select Client")
                .setAdapter(new customerCustomAdapter(this, clients), (dialog, which) -> {
                    // The dialog position indexes the same list the adapter was built from, so
                    // which maps straight to a client.
                    selectedClient = clients.get(which);
                    tvClient.setText(selectedClient.getCustomerName());
                }).show();
    }

    private void SelectProduct() {
        // The search text is whatever is in the search box, empty included, and the lookup is
        // limited to the selected company.
        ArrayList<ItemListModel1> products = offPriceChecker.RetrieveItems(etSearchProduct.getText().toString(), spCompany.getSelectedItem().toString());
        new AlertDialog.Builder(this).setTitle("Select Product")
                .setAdapter(new itemlistCustomAdapter(this, products), (dialog, which) -> {
                    selectedProduct = products.get(which);
                    // Shown as name plus unit, e.g. "Item A (BOX)".
                    tvProduct.setText(selectedProduct.getItemName() + " (" + selectedProduct.getUom() + ")");
                }).show();
    }

    private void SavePriceCheck() {
        if (selectedClient == null || selectedProduct == null) {
            Toast.makeText(this, "Please select the client and the product.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Device local time at save, in the form yyyy-MM-dd HH:mm:ss with a 24-hour clock.
        String dateNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        // Quantity, asking price and remarks go in as typed, empty allowed; only the client and
        // product are checked above.
        offPriceChecker.InsertPriceCheck(InquiryNo(), selectedClient.getCustomerCode(), selectedClient.getCustomerName(),
                selectedProduct.getItemCode(), selectedProduct.getItemName(), selectedProduct.getUom(),
                etQuantity.getText().toString(), etRemarks.getText().toString(), "", "", offPriceChecker.getEmpID(),
                spCompany.getSelectedItem().toString(), dateNow, etAskingPrice.getText().toString());
        offPriceChecker.UpdateBlanktoZero();
        Toast.makeText(this, "Price check saved", Toast.LENGTH_SHORT).show();
        // Clearing the selection forces both to be picked again before the next save; the product
        // search text and the company are kept.
        selectedClient = null;
        selectedProduct = null;
        tvClient.setText("");
        tvProduct.setText("");
        etQuantity.setText("");
        etAskingPrice.setText("");
        etRemarks.setText("");
        SetUpPriceCheck();
    }

    private void SetUpPriceCheck() {
        // Shows the number the next save will use, followed by the stored count.
        tvInquiryNo.setText("Inquiry No: " + InquiryNo() + " (" + offPriceChecker.getCountPriceChecker() + " saved)");
        rvPriceCheck.setAdapter(offPriceChecker.RetrievePriceCheck());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
