/*
 * Shows price check inquiries as rows from row_price_check, one per list entry. Each row gives
 * inquiry number, client, product, quantity, asking price, approved price, validity date and sync
 * status. RecyclerView inflates rows in onCreateViewHolder and fills them by position in
 * onBindViewHolder. The list is the caller's own and is read directly.
 */
package Adapter;

import Model.PriceCheckModel;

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
 * Lists price check inquiries with their approved price, validity and status.
 */
public class AdapterPriceCheckActivity extends RecyclerView.Adapter<AdapterPriceCheckActivity.ViewHolder> {

    Context context;
    /**
     * Used without copying, so the caller's edits show after a notify.
     */
    List<PriceCheckModel> priceCheckList;

    public AdapterPriceCheckActivity(Context context, List<PriceCheckModel> priceCheckList) {
        this.context = context;
        this.priceCheckList = priceCheckList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here, since RecyclerView adds the row.
        View view = LayoutInflater.from(context).inflate(R.layout.row_price_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PriceCheckModel priceCheck = priceCheckList.get(position);
        // The inquiry number is the only field shown without a label.
        holder.tvPCInquiryNo.setText(priceCheck.getInquiryNo());
        holder.tvPCClientName.setText("Client: " + priceCheck.getClientName());
        holder.tvPCProductName.setText("Product: " + priceCheck.getProductName());
        holder.tvPCQuantity.setText("Qty: " + priceCheck.getQuantity());
        holder.tvPCAskingPrice.setText("Asking Price: " + priceCheck.getAskingPrice());
        // Approved price and validity stay empty until purchasing answers.
        holder.tvPCApprovedPrice.setText("Approved Price: " + (priceCheck.getApprovedPrice() == null ? "" : priceCheck.getApprovedPrice()));
        // Same null guard as the approved price, so an unanswered inquiry reads "Valid Until: "
        // with nothing after it.
        holder.tvPCValidityDate.setText("Valid Until: " + (priceCheck.getValidityDate() == null ? "" : priceCheck.getValidityDate()));
        // Unlike the two fields above, status has no null guard. Its value is printed as the model
        // returns it.
        holder.tvPCStatusSync.setText("Status: " + priceCheck.getStatusSync());
    }

    @Override
    public int getItemCount() {
        return priceCheckList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPCInquiryNo, tvPCClientName, tvPCProductName, tvPCQuantity, tvPCAskingPrice, tvPCApprovedPrice, tvPCValidityDate, tvPCStatusSync;

        /**
         * The eight views are found once and reused each time the holder is rebound.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPCInquiryNo = itemView.findViewById(R.id.tv_rvPCInquiryNo);
            tvPCClientName = itemView.findViewById(R.id.tv_rvPCClientName);
            tvPCProductName = itemView.findViewById(R.id.tv_rvPCProductName);
            tvPCQuantity = itemView.findViewById(R.id.tv_rvPCQuantity);
            tvPCAskingPrice = itemView.findViewById(R.id.tv_rvPCAskingPrice);
            tvPCApprovedPrice = itemView.findViewById(R.id.tv_rvPCApprovedPrice);
            tvPCValidityDate = itemView.findViewById(R.id.tv_rvPCValidityDate);
            tvPCStatusSync = itemView.findViewById(R.id.tv_rvPCStatusSync);
        }
    }
}
