/*
 * Shows reimbursement headers as rows from row_reimbursement, one per list entry, giving code,
 * date and amount. RecyclerView inflates rows in onCreateViewHolder and fills them by position in
 * onBindViewHolder. getItemCount bounds the positions by the list's current size. The list is held
 * by reference.
 */
package Adapter;

import Model.ReimbursementModel;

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
 * Lists unsynced reimbursement headers.
 */
public class AdapterReimbursementActivity extends RecyclerView.Adapter<AdapterReimbursementActivity.ViewHolder> {

    Context context;
    /**
     * The caller's list. Rows change only after the owner notifies the adapter.
     */
    List<ReimbursementModel> reimbursementList;

    public AdapterReimbursementActivity(Context context, List<ReimbursementModel> reimbursementList) {
        this.context = context;
        this.reimbursementList = reimbursementList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, as RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_reimbursement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The code is shown as is. Date and amount get label prefixes.
        ReimbursementModel reimbursement = reimbursementList.get(position);
        holder.tvReimCode.setText(reimbursement.getCode());
        holder.tvReimReimbursementDate.setText("Date: " + reimbursement.getReimbursementDate());
        holder.tvReimAmount.setText("Amount: " + reimbursement.getAmount());
    }

    @Override
    public int getItemCount() {
        // Live size of the shared list.
        return reimbursementList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvReimCode, tvReimReimbursementDate, tvReimAmount;

        /**
         * The three views are looked up once per inflated row.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReimCode = itemView.findViewById(R.id.tv_rvReimCode);
            tvReimReimbursementDate = itemView.findViewById(R.id.tv_rvReimReimbursementDate);
            tvReimAmount = itemView.findViewById(R.id.tv_rvReimAmount);
        }
    }
}
