/*
 * Turns a list of finished client visits into scrolling cards, one per entry, inflated from
 * row_itinerary_attendance. RecyclerView calls onCreateViewHolder to inflate a new row and
 * onBindViewHolder to copy one entry's date, client, times, duration, contact, address and POTV
 * into that row. getItemCount sets how many positions exist. The list is kept by reference, so the
 * owner must notify the adapter after changing it.
 */
package Adapter;

import Model.ItineraryAttendanceActivity;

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
 * Lists finished client visits with their times, duration and client details.
 */
public class AdapItineraryAttendanceActivity extends RecyclerView.Adapter<AdapItineraryAttendanceActivity.ViewHolder> {

    Context context;
    /**
     * Held as given, not copied: position n always shows attendanceList.get(n).
     */
    List<ItineraryAttendanceActivity> attendanceList;

    public AdapItineraryAttendanceActivity(Context context, List<ItineraryAttendanceActivity> attendanceList) {
        this.context = context;
        this.attendanceList = attendanceList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. Passing parent still
        // lets the row layout's own width and height take effect.
        View view = LayoutInflater.from(context).inflate(R.layout.row_itinerary_attendance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every visible row is rebound on scroll, so every field is set here, with none left over
        // from a recycled row.
        ItineraryAttendanceActivity attendance = attendanceList.get(position);
        holder.tvIAttDate.setText(attendance.getDate());
        // Each label is prefixed in code, so "Acme" shows as "Client: Acme".
        holder.tvIAttClient.setText("Client: " + attendance.getClient());
        holder.tvIAttTimeIn.setText("Time In: " + attendance.getTimeIn());
        holder.tvIAttTimeOut.setText("Time Out: " + attendance.getTimeOut());
        holder.tvIAttDuration.setText("Duration: " + attendance.getDuration());
        holder.tvIAttContactPerson.setText("Contact: " + attendance.getContactPerson());
        holder.tvIAttAddress.setText("Address: " + attendance.getAddress());
        holder.tvIAttPotv.setText("POTV: " + attendance.getPotv());
    }

    @Override
    public int getItemCount() {
        // Read live from the list, so the count and the bound entries always agree as long as the
        // owner notifies after edits.
        return attendanceList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvIAttDate, tvIAttClient, tvIAttTimeIn, tvIAttTimeOut, tvIAttDuration, tvIAttContactPerson, tvIAttAddress, tvIAttPotv;

        /**
         * The eight views are looked up once per inflated row. The holder is then reused, so
         * binding only sets text.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvIAttDate = itemView.findViewById(R.id.tv_rvIAttDate);
            tvIAttClient = itemView.findViewById(R.id.tv_rvIAttClient);
            tvIAttTimeIn = itemView.findViewById(R.id.tv_rvIAttTimeIn);
            tvIAttTimeOut = itemView.findViewById(R.id.tv_rvIAttTimeOut);
            tvIAttDuration = itemView.findViewById(R.id.tv_rvIAttDuration);
            tvIAttContactPerson = itemView.findViewById(R.id.tv_rvIAttContactPerson);
            tvIAttAddress = itemView.findViewById(R.id.tv_rvIAttAddress);
            tvIAttPotv = itemView.findViewById(R.id.tv_rvIAttPotv);
        }
    }
}
