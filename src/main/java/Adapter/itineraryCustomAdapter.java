/*
 * Renders ItineraryModel entries into rv_itinerary rows for an ArrayAdapter-backed list. getView
 * reuses the recycled view when there is one, finds seven text fields and copies the entry's name,
 * code, address, contact person, date, time range and POTV value into them. Values are shown as
 * stored; only the code gets a prefix and the two times are joined.
 */
package Adapter;

import Model.ItineraryModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.fascladedtr.R;

import java.util.ArrayList;

public class itineraryCustomAdapter  extends ArrayAdapter<ItineraryModel> {

    public itineraryCustomAdapter(Context context, ArrayList<ItineraryModel> itinerary) {
        // The 0 resource ID is not inflated anywhere because getView provides the layout.
        super(context, 0, itinerary);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse the recycled view if there is one
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.rv_itinerary, parent, false);
        }

        ItineraryModel currentCustomer = getItem(position);
        TextView textViewCustomerName = listItemView.findViewById(R.id.tv_lyItineraryName);
        TextView textViewCustomerCode = listItemView.findViewById(R.id.tv_lyItineraryCode);
        TextView textViewAddress = listItemView.findViewById(R.id.tv_lyItineraryAddress);
        TextView textViewContactPerson = listItemView.findViewById(R.id.tv_lyItineraryContactPerson);
        TextView textViewDate = listItemView.findViewById(R.id.tv_lyItineraryDate);
        TextView textViewTimeFrom = listItemView.findViewById(R.id.tv_lyItineraryTime);
        TextView textViewPovt = listItemView.findViewById(R.id.tv_lyItineraryPOTV);

        // With no item at this position, the fields keep a reused view's old text.
        if(currentCustomer != null) {
            textViewCustomerName.setText(currentCustomer.getCustomerName());
            textViewCustomerCode.setText("Code: " + currentCustomer.getCode());
            textViewAddress.setText(currentCustomer.getAddress());
            textViewContactPerson.setText(currentCustomer.getContactPerson());
            textViewDate.setText(currentCustomer.getDate());
            // Start and end times are joined with a hyphen, so "08:00" and "10:30" show as
            // "08:00-10:30".
            textViewTimeFrom.setText(currentCustomer.getTimefrom() + "-" + currentCustomer.getTimeto());
            textViewPovt.setText(currentCustomer.getPOTV());
        }

        return listItemView;
    }


}
