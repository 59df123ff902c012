/*
 * Shows a searchable list of locally stored customers for one company. The company code from the
 * launching intent is saved globally and used to build the adapter, and each change in the search
 * field re-filters that same adapter.
 */
package com.example.fascladedtr;

import RenroRio.OfflineCustomerListActivity;

import Adapter.AdapterCustomerListActivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.fascladedtr.databinding.ActivityCustomerListBinding;

/**
 * The customers of the company chosen on the dashboard (the COMPANY extra, "PL" or "KPP"); the
 * search field narrows the list and a customer opens the sales order.
 */
public class CustomerListActivity extends AppCompatActivity {

    private ActivityCustomerListBinding customerListBinding;
    /**
     * Created with this activity when the instance is built, before onCreate runs.
     */
    OfflineCustomerListActivity offCustomerList = new OfflineCustomerListActivity(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerListBinding = ActivityCustomerListBinding.inflate(getLayoutInflater());
        setContentView(customerListBinding.getRoot());
        getSupportActionBar().setTitle("Select Customer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The customer rows hand this value on to the sales order.
        GlobalVariables.CUSTOMERCOMPANY = getIntent().getStringExtra("COMPANY");
        // RetrieveCustomers builds the adapter from the stored customers of that company; if the
        // COMPANY extra is absent, getStringExtra gives null and that null is passed on.
        AdapterCustomerListActivity customerAdapter = offCustomerList.RetrieveCustomers(GlobalVariables.CUSTOMERCOMPANY);
        customerListBinding.rvCustomerList.setLayoutManager(new LinearLayoutManager(this));
        customerListBinding.rvCustomerList.setAdapter(customerAdapter);

        customerListBinding.etSearchClients.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The null check keeps typing harmless when no adapter came back.
                if (customerAdapter != null) {
                    // The full current text is passed on each change, not just the characters
                    // typed.
                    customerAdapter.Filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow acts like the back button and returns to the launching screen.
        onBackPressed();
        return true;
    }
}
