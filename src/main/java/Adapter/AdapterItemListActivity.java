package Adapter;

import Model.ItemListModel;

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
 * Lists a company's items for a sales order.
 */
public class AdapterItemListActivity extends RecyclerView.Adapter<AdapterItemListActivity.ViewHolder> {

    Context context;
    List<ItemListModel> itemList;
    List<String> taxCodes;

    public AdapterItemListActivity(Context context, List<ItemListModel> itemList, List<String> taxCodes) {
        this.context = context;
        this.itemList = itemList;
        this.taxCodes = taxCodes;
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
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemItemName, tvItemItemCode, tvItemPrice, tvItemUom;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItemItemName = itemView.findViewById(R.id.tv_rvItemItemName);
            tvItemItemCode = itemView.findViewById(R.id.tv_rvItemItemCode);
            tvItemPrice = itemView.findViewById(R.id.tv_rvItemPrice);
            tvItemUom = itemView.findViewById(R.id.tv_rvItemUom);
        }
    }
}
