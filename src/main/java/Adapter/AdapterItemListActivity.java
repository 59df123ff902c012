/*
 * Shows a company's items as rows where the user types a quantity, picks a tax code and presses
 * Add. The Add handler checks both inputs and passes the item, the quantity text and the chosen
 * tax code to the listener, then clears the row for the next entry. The tax code list's entry 0
 * counts as "nothing chosen". PositionOf finds an item's row by code, for the caller to scroll to
 * or refresh.
 */
package Adapter;

import Model.ItemListModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fascladedtr.R;

import java.util.List;

/**
 * Lists a company's items for a sales order, each with a quantity, a tax code from the given list
 * (its first entry is the prompt) and an Add button that hands the line to the listener.
 */
public class AdapterItemListActivity extends RecyclerView.Adapter<AdapterItemListActivity.ViewHolder> {

    Context context;
    List<ItemListModel> itemList;
    List<String> taxCodes;
    /**
     * Set through setOnAddListener. It receives every accepted Add.
     */
    OnAddListener onAddListener;

    /**
     * The quantity is passed as the raw text typed, and the tax code as the spinner entry's text.
     */
    public interface OnAddListener {
        void onAdd(ItemListModel item, String quantity, String taxCode);
    }

    public AdapterItemListActivity(Context context, List<ItemListModel> itemList, List<String> taxCodes) {
        this.context = context;
        this.itemList = itemList;
        this.taxCodes = taxCodes;
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    /**
     * A linear scan that compares codes with equals and returns the first match.
     */
    public int PositionOf(String itemCode) {
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getItemCode().equals(itemCode)) {
                return i;
            }
        }
        // With no match, 0 is returned, the same as the first row's index. A caller cannot tell
        // "not found" from "first item".
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemListModel item = itemList.get(position);
        holder.tvItemItemName.setText(item.getItemName());
        holder.tvItemItemCode.setText("Code: " + item.getItemCode());
        holder.tvItemPrice.setText("Price: " + item.getPrice());
        holder.tvItemUom.setText("UoM: " + item.getUom());
        // Every bind sets a fresh spinner adapter over the same taxCodes list, which puts the
        // recycled spinner back on its first entry.
        holder.spItemTax.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, taxCodes));
        holder.btnItemAdd.setOnClickListener(v -> {
            String quantity = holder.etItemQty.getText().toString();
            // The order of checks matters: the empty check runs before parseDouble, so "" or "."
            // is rejected before it could throw. "0" fails the <= 0 test, and a tax selection
            // still at position 0 is refused. For example, "2.5" with entry 1 chosen passes.
            if (quantity.replace(".", "").isEmpty() || Double.parseDouble(quantity) <= 0 || holder.spItemTax.getSelectedItemPosition() == 0) {
                Toast.makeText(context, "Please enter the quantity and select the tax code.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Passes the item bound to this row, as captured when it was bound.
            onAddListener.onAdd(item, quantity, holder.spItemTax.getSelectedItem().toString());
            // Clearing both inputs stops the same line from being added twice by a second tap.
            holder.etItemQty.setText("");
            holder.spItemTax.setSelection(0);
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemItemName, tvItemItemCode, tvItemPrice, tvItemUom;
        EditText etItemQty;
        Spinner spItemTax;
        Button btnItemAdd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItemItemName = itemView.findViewById(R.id.tv_rvItemItemName);
            tvItemItemCode = itemView.findViewById(R.id.tv_rvItemItemCode);
            tvItemPrice = itemView.findViewById(R.id.tv_rvItemPrice);
            tvItemUom = itemView.findViewById(R.id.tv_rvItemUom);
            etItemQty = itemView.findViewById(R.id.et_rvItemQty);
            spItemTax = itemView.findViewById(R.id.sp_rvItemTax);
            btnItemAdd = itemView.findViewById(R.id.btn_rvItemAdd);
        }
    }
}
