/*
 * Shows the lines of a sales order under construction, each with name, code, quantity, price, tax
 * code and total. Every row has a Remove button that passes the bound line's model to a listener.
 * The owner sets that listener and is in charge of deleting the line and notifying the adapter.
 * The list is read by reference.
 */
package Adapter;

import Model.ItemOrderListModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fascladedtr.R;

import java.util.List;

/**
 * Lists the lines of the sales order being written; Remove hands a line to the listener.
 */
public class AdapterOrderListActivity extends RecyclerView.Adapter<AdapterOrderListActivity.ViewHolder> {

    Context context;
    List<ItemOrderListModel> itemList;
    /**
     * Set through setOnRemoveListener. It gets the model object itself, not a position.
     */
    OnRemoveListener onRemoveListener;

    /**
     * Passing the object means the owner can remove it by identity, even if positions have shifted
     * since binding.
     */
    public interface OnRemoveListener {
        void onRemove(ItemOrderListModel item);
    }

    public AdapterOrderListActivity(Context context, List<ItemOrderListModel> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemOrderListModel item = itemList.get(position);
        holder.tvOrderItemName.setText(item.getItemName());
        holder.tvOrderItemCode.setText("Code: " + item.getItemCode());
        holder.tvOrderQuantity.setText("Qty: " + item.getQuantity());
        holder.tvOrderPrice.setText("Price: " + item.getPrice());
        holder.tvOrderTaxCode.setText("Tax: " + item.getTaxCode());
        holder.tvOrderTotalAmount.setText("Total: " + item.getTotalAmount());
        // Captures this bind's item, so each recycled holder's button always refers to the line it
        // last showed.
        holder.btnOrderRemove.setOnClickListener(v -> onRemoveListener.onRemove(item));
    }

    @Override
    public int getItemCount() {
        // Reflects removals only once the owner has notified the adapter.
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderItemName, tvOrderItemCode, tvOrderQuantity, tvOrderPrice, tvOrderTaxCode, tvOrderTotalAmount;
        Button btnOrderRemove;

        /**
         * All seven views, including the Remove button, are looked up once per row.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderItemName = itemView.findViewById(R.id.tv_rvOrderItemName);
            tvOrderItemCode = itemView.findViewById(R.id.tv_rvOrderItemCode);
            tvOrderQuantity = itemView.findViewById(R.id.tv_rvOrderQuantity);
            tvOrderPrice = itemView.findViewById(R.id.tv_rvOrderPrice);
            tvOrderTaxCode = itemView.findViewById(R.id.tv_rvOrderTaxCode);
            tvOrderTotalAmount = itemView.findViewById(R.id.tv_rvOrderTotalAmount);
            btnOrderRemove = itemView.findViewById(R.id.btn_rvOrderRemove);
        }
    }
}
