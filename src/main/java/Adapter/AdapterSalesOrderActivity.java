/*
 * Shows sales order headers as rows from row_sales_order, one per list entry. Each row gives
 * transaction number, customer code, transaction date, delivery date and total payment due.
 * RecyclerView creates rows in onCreateViewHolder and fills them by position in onBindViewHolder.
 * The list is the caller's and is read directly.
 */
package Adapter;

import Model.SalesOrderModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fascladedtr.R;

import java.util.List;

/**
 * Lists unsynced sales order headers.
 */
public class AdapterSalesOrderActivity extends RecyclerView.Adapter<AdapterSalesOrderActivity.ViewHolder> {

    Context context;
    /**
     * Not copied, so the caller's changes appear once the adapter is notified.
     */
    List<SalesOrderModel> salesList;

    public AdapterSalesOrderActivity(Context context, List<SalesOrderModel> salesList) {
        this.context = context;
        this.salesList = salesList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with parent for layout params but left unattached.
        View view = LayoutInflater.from(context).inflate(R.layout.row_sales_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The transaction number is shown bare. The other fields carry label prefixes such as
        // "Delivery: ".
        SalesOrderModel salesOrder = salesList.get(position);
        holder.tvSOTransNo.setText(salesOrder.getTransNo());
        holder.tvSOCustomerCode.setText("Customer: " + salesOrder.getCustomerCode());
        holder.tvSOTransDate.setText("Date: " + salesOrder.getTransDate());
        holder.tvSODeliveryDate.setText("Delivery: " + salesOrder.getDeliveryDate());
        holder.tvSOTotalPaymentDue.setText("Total: " + salesOrder.getTotalPaymentDue());
    }

    @Override
    public int getItemCount() {
        // Live size of the shared list.
        return salesList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSOTransNo, tvSOCustomerCode, tvSOTransDate, tvSODeliveryDate, tvSOTotalPaymentDue;

        /**
         * The five views are looked up once per row and reused.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSOTransNo = itemView.findViewById(R.id.tv_rvSOTransNo);
            tvSOCustomerCode = itemView.findViewById(R.id.tv_rvSOCustomerCode);
            tvSOTransDate = itemView.findViewById(R.id.tv_rvSOTransDate);
            tvSODeliveryDate = itemView.findViewById(R.id.tv_rvSODeliveryDate);
            tvSOTotalPaymentDue = itemView.findViewById(R.id.tv_rvSOTotalPaymentDue);
        }
    }
}
