/*
 * Shows liquidation headers as rows from row_liquidation, one per list entry, giving code, type,
 * date and the disbursed or refund amount. RecyclerView creates rows in onCreateViewHolder and
 * fills them by position in onBindViewHolder. getItemCount bounds those positions. The list
 * belongs to the caller and is read directly.
 */
package Adapter;

import Model.LiquidationModel;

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
 * Lists unsynced liquidation headers.
 */
public class AdapterLiquidationActivity extends RecyclerView.Adapter<AdapterLiquidationActivity.ViewHolder> {

    Context context;
    /**
     * Not copied, so the rows follow the caller's list once the adapter is notified.
     */
    List<LiquidationModel> liquidationList;

    public AdapterLiquidationActivity(Context context, List<LiquidationModel> liquidationList) {
        this.context = context;
        this.liquidationList = liquidationList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.row_liquidation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The code is shown bare. The other values carry label prefixes, for example "Type: ".
        LiquidationModel liquidation = liquidationList.get(position);
        holder.tvLiqCode.setText(liquidation.getCode());
        holder.tvLiqType.setText("Type: " + liquidation.getType());
        holder.tvLiqLiquidationDate.setText("Date: " + liquidation.getLiquidationDate());
        holder.tvLiqDisRefAmount.setText("Disbursed/Refund: " + liquidation.getDisRefAmount());
    }

    @Override
    public int getItemCount() {
        // Live size of the shared list.
        return liquidationList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLiqCode, tvLiqType, tvLiqLiquidationDate, tvLiqDisRefAmount;

        /**
         * The views are found once per inflated row. The holder is reused afterwards.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLiqCode = itemView.findViewById(R.id.tv_rvLiqCode);
            tvLiqType = itemView.findViewById(R.id.tv_rvLiqType);
            tvLiqLiquidationDate = itemView.findViewById(R.id.tv_rvLiqLiquidationDate);
            tvLiqDisRefAmount = itemView.findViewById(R.id.tv_rvLiqDisRefAmount);
        }
    }
}
