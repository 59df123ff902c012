/*
 * Shows text rows that a search box can narrow, each tap reporting where the row sits in the full
 * list. Filter rebuilds the shown list from the full one on every call. onBindViewHolder reads the
 * shown list. A tap maps the tapped text back to its index in the full list through indexOf, so
 * the listener always gets a full-list position.
 */
package Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fascladedtr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the rows of the web tool's monitoring screens, one text each; the search keeps the rows
 * that hold the text, and a tap hands the row's place in the full list to the listener.
 */
public class AdapterTrackingActivity extends RecyclerView.Adapter<AdapterTrackingActivity.ViewHolder> {

    Context context;
    /**
     * The caller's full list, kept by reference. Filter reads it each time, so rows the caller has
     * added are searchable.
     */
    List<String> rows;
    /**
     * Starts as a copy of every row, so all rows show before the first search.
     */
    List<String> shownRows;
    OnRowClickListener onRowClickListener;

    public interface OnRowClickListener {
        void onRowClick(int position);
    }

    public AdapterTrackingActivity(Context context, List<String> rows) {
        this.context = context;
        this.rows = rows;
        this.shownRows = new ArrayList<>(rows);
    }

    public void setOnRowClickListener(OnRowClickListener onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }

    /**
     * Case is ignored on both sides. An empty text keeps every row, for example "Abc" kept for
     * text "" or "bC".
     */
    public void Filter(String text) {
        // A fresh list is built instead of clearing the old one, and the full list is never
        // changed.
        shownRows = new ArrayList<>();
        for (String row : rows) {
            if (row.toLowerCase().contains(text.toLowerCase())) {
                shownRows.add(row);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_tracking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String row = shownRows.get(position);
        holder.tvTracking.setText(row);
        holder.itemView.setOnClickListener(v -> {
            if (onRowClickListener != null) {
                // indexOf returns the first equal text. If two rows hold the same text, a tap on
                // either reports the first one's position, for example 0 for both "x" rows in
                // ["x", "y", "x"].
                onRowClickListener.onRowClick(rows.indexOf(row));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the rows the current filter keeps.
        return shownRows.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTracking;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTracking = itemView.findViewById(R.id.tv_rvTracking);
        }
    }
}
