/*
 * Shows itinerary rows with client, code, date, time range, POTV and a combined outcome line.
 * Binding fills each row from the list by position. A tap passes that row's model to an optional
 * listener, which the owner sets with setOnItineraryClickListener. The list is used by reference,
 * so the owner notifies the adapter after editing it.
 */
package Adapter;

import Model.ItineraryModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fascladedtr.R;

import java.util.List;
import java.util.Objects;

/**
 * Lists itinerary rows: client, code, date, time from-to, purpose and outcome of the visit. A tap
 * on a row hands it to the listener.
 */
public class AdapterItineraryListActivity extends RecyclerView.Adapter<AdapterItineraryListActivity.ViewHolder> {

    Context context;
    List<ItineraryModel> itineraryList;
    /**
     * It may stay null. Taps are then ignored, as the bind-time lambda checks before calling it.
     */
    OnItineraryClickListener onItineraryClickListener;

    public interface OnItineraryClickListener {
        void onItineraryClick(ItineraryModel itinerary);
    }

    public AdapterItineraryListActivity(Context context, List<ItineraryModel> itineraryList) {
        this.context = context;
        this.itineraryList = itineraryList;
    }

    public void setOnItineraryClickListener(OnItineraryClickListener onItineraryClickListener) {
        this.onItineraryClickListener = onItineraryClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_itinerary_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItineraryModel itinerary = itineraryList.get(position);
        holder.tvItiCustomerName.setText(itinerary.getCustomerName());
        holder.tvItiCode.setText("Code: " + itinerary.getCode());
        holder.tvItiDate.setText("Date: " + itinerary.getDate());
        // Start and end times are joined with a hyphen, for example "Time: 08:00-09:30".
        holder.tvItiTime.setText("Time: " + itinerary.getTimefrom() + "-" + itinerary.getTimeto());
        holder.tvItiPOTV.setText("POTV: " + itinerary.getPOTV());
        // The four outcome fields go through Objects.toString with "" as the default, so a visit
        // not yet reported shows "OOTV:  | Inventory: ..." instead of the word null.
        holder.tvItiOutcome.setText("OOTV: " + Objects.toString(itinerary.getOOTV(), "") + " | Inventory: " + Objects.toString(itinerary.getInventory(), "")
                + " | Collection: " + Objects.toString(itinerary.getCollection(), "") + " | Booked Sales: " + Objects.toString(itinerary.getBookedSales(), ""));
        // The listener field is read at tap time, not at bind time, so a listener set after the
        // rows were drawn still works.
        holder.itemView.setOnClickListener(v -> {
            if (onItineraryClickListener != null) {
                onItineraryClickListener.onItineraryClick(itinerary);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Taken from the shared list each call.
        return itineraryList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItiCustomerName, tvItiCode, tvItiDate, tvItiTime, tvItiPOTV, tvItiOutcome;

        /**
         * Six text views are looked up once per row and kept for reuse.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItiCustomerName = itemView.findViewById(R.id.tv_rvItiCustomerName);
            tvItiCode = itemView.findViewById(R.id.tv_rvItiCode);
            tvItiDate = itemView.findViewById(R.id.tv_rvItiDate);
            tvItiTime = itemView.findViewById(R.id.tv_rvItiTime);
            tvItiPOTV = itemView.findViewById(R.id.tv_rvItiPOTV);
            tvItiOutcome = itemView.findViewById(R.id.tv_rvItiOutcome);
        }
    }
}
