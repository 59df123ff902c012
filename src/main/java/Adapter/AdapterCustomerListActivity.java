/*
 * Shows a company's customers as tappable rows and narrows them by a search text. A full copy of
 * the starting list is kept for searching, and Filter rebuilds the shown list from that copy on
 * each call, so searches never narrow an already narrowed list. Binding fills name, code, address
 * and contact person. A tap opens SalesOrderActivity for that customer.
 */
package Adapter;

import Model.CustomerListModel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fascladedtr.GlobalVariables;
import com.example.fascladedtr.R;
import com.example.fascladedtr.SalesOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a company's customers for a sales order; a customer opens the order.
 */
public class AdapterCustomerListActivity extends RecyclerView.Adapter<AdapterCustomerListActivity.ViewHolder> {

    Context context;
    List<CustomerListModel> customerList;
    /**
     * A snapshot of the list taken at construction. Filter always searches this, so a new search
     * can bring back customers an earlier one hid.
     */
    List<CustomerListModel> allCustomers;

    public AdapterCustomerListActivity(Context context, List<CustomerListModel> customerList) {
        this.context = context;
        this.customerList = customerList;
        // A copy, so later changes to the caller's list are not seen by Filter.
        this.allCustomers = new ArrayList<>(customerList);
    }

    /** Keeps the customers whose name or code holds the text, ignoring case. */
    public void Filter(String text) {
        // Both sides are lower-cased so the match ignores case: "AB" finds code "ab-01". An empty
        // text matches every customer and restores the full list.
        String search = text.toLowerCase();
        // A new list replaces the shown one, leaving the caller's list untouched. From here on,
        // rows come from this list.
        customerList = new ArrayList<>();
        for (CustomerListModel customer : allCustomers) {
            if (customer.getCustomerName().toLowerCase().contains(search) || customer.getCustomerCode().toLowerCase().contains(search)) {
                customerList.add(customer);
            }
        }
        // A whole-list refresh is used because both the count and the order of rows may change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_customer_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CustomerListModel customer = customerList.get(position);
        holder.tvCustCustomerName.setText(customer.getCustomerName());
        holder.tvCustCustomerCode.setText("Code: " + customer.getCustomerCode());
        holder.tvCustAddress.setText(customer.getAddress());
        holder.tvCustContactPerson.setText(customer.getContactPerson());
        // The extras are read at tap time: the customer's code, and whatever company
        // GlobalVariables holds then.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, SalesOrderActivity.class)
                .putExtra("CUSTOMERCODE", customer.getCustomerCode())
                .putExtra("COMPANY", GlobalVariables.CUSTOMERCOMPANY)));
    }

    @Override
    public int getItemCount() {
        // Counts the currently filtered list, not the snapshot.
        return customerList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCustCustomerName, tvCustCustomerCode, tvCustAddress, tvCustContactPerson;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCustCustomerName = itemView.findViewById(R.id.tv_rvCustCustomerName);
            tvCustCustomerCode = itemView.findViewById(R.id.tv_rvCustCustomerCode);
            tvCustAddress = itemView.findViewById(R.id.tv_rvCustAddress);
            tvCustContactPerson = itemView.findViewById(R.id.tv_rvCustContactPerson);
        }
    }
}
