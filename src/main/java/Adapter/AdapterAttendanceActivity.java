/*
 * Shows attendance records as rows from row_attendance, one per list entry, giving the date, time
 * in, time out and duration. RecyclerView inflates rows through onCreateViewHolder and fills each
 * one for a position in onBindViewHolder. getItemCount bounds those positions by the list's
 * current size. The list is shared with the caller, not copied.
 */
package Adapter;

import Model.AttendanceActivity;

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
 * Lists attendance records: date, time in, time out and duration.
 */
public class AdapterAttendanceActivity extends RecyclerView.Adapter<AdapterAttendanceActivity.ViewHolder> {

    Context context;
    /**
     * The caller's own list. Adding to or removing from it needs a notify call before the rows
     * change.
     */
    List<AttendanceActivity> attendanceList;

    public AdapterAttendanceActivity(Context context, List<AttendanceActivity> attendanceList) {
        this.context = context;
        this.attendanceList = attendanceList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated against parent without attaching, as RecyclerView adds them itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_attendance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The date is shown bare, while the other three values get a label prefix such as "Time
        // In: ".
        AttendanceActivity attendance = attendanceList.get(position);
        holder.tvAttDate.setText(attendance.getDate());
        holder.tvAttTimeIn.setText("Time In: " + attendance.getTimeIn());
        holder.tvAttTimeOut.setText("Time Out: " + attendance.getTimeOut());
        holder.tvAttDuration.setText("Duration: " + attendance.getDuration());
    }

    @Override
    public int getItemCount() {
        // Taken live from the shared list on each call.
        return attendanceList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAttDate, tvAttTimeIn, tvAttTimeOut, tvAttDuration;

        /**
         * The four text views are found once here and reused on every later bind of this holder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAttDate = itemView.findViewById(R.id.tv_rvAttDate);
            tvAttTimeIn = itemView.findViewById(R.id.tv_rvAttTimeIn);
            tvAttTimeOut = itemView.findViewById(R.id.tv_rvAttTimeOut);
            tvAttDuration = itemView.findViewById(R.id.tv_rvAttDuration);
        }
    }
}
