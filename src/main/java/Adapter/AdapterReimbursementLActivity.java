/*
 * Shows the account lines of a reimbursement being written, one row per entry from
 * row_reimbursement_l. Each row gives account title, amount, activity description and client.
 * RecyclerView inflates rows in onCreateViewHolder and fills them by position in onBindViewHolder.
 * The list is used directly, so the owner adds lines to it and then notifies the adapter.
 */
package Adapter;

import Model.ReimbursementLModel;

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
 * Lists the lines of the reimbursement being written.
 */
public class AdapterReimbursementLActivity extends RecyclerView.Adapter<AdapterReimbursementLActivity.ViewHolder> {

    Context context;
    /**
     * Holds line models, not headers, despite the field name. It is kept by reference.
     */
    List<ReimbursementLModel> reimbursementList;

    public AdapterReimbursementLActivity(Context context, List<ReimbursementLModel> reimbursementList) {
        this.context = context;
        this.reimbursementList = reimbursementList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here, since RecyclerView adds the row.
        View view = LayoutInflater.from(context).inflate(R.layout.row_reimbursement_l, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The account title is shown bare. The amount, activity and client get label prefixes, for
        // example "Amount: 150".
        ReimbursementLModel line = reimbursementList.get(position);
        holder.tvReimLAccountTitle.setText(line.getAccountTitle());
        holder.tvReimLAccountAmount.setText("Amount: " + line.getAccountAmount());
        holder.tvReimLDescribeActivity.setText("Activity: " + line.getDescribeActivity());
        holder.tvReimLClient.setText("Client: " + line.getClient());
    }

    @Override
    public int getItemCount() {
        // Counts the lines as they stand now in the shared list.
        return reimbursementList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvReimLAccountTitle, tvReimLAccountAmount, tvReimLDescribeActivity, tvReimLClient;

        /**
         * The four views are found once and kept for each rebind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReimLAccountTitle = itemView.findViewById(R.id.tv_rvReimLAccountTitle);
            tvReimLAccountAmount = itemView.findViewById(R.id.tv_rvReimLAccountAmount);
            tvReimLDescribeActivity = itemView.findViewById(R.id.tv_rvReimLDescribeActivity);
            tvReimLClient = itemView.findViewById(R.id.tv_rvReimLClient);
        }
    }
}
