/*
 * Binds CustomersListModel rows to list items inflated from customer_custom_layout. getView reuses
 * the recycled view when the list passes one, looks up the four text fields and fills them from
 * the item at the given position. An address or contact person that holds the literal text "null"
 * is shown blank.
 */
package Adapter;

import Model.CustomersListModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.fascladedtr.R;

import java.util.ArrayList;

public class customerCustomAdapter extends ArrayAdapter<CustomersListModel> {

    public customerCustomAdapter(Context context, ArrayList<CustomersListModel> customers) {
        // Passing 0 as the resource is enough because getView inflates its own layout and never
        // uses the default ArrayAdapter view.
        super(context, 0, customers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse the recycled view if there is one
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.customer_custom_layout, parent, false);
        }

        CustomersListModel currentCustomer = getItem(position);
        TextView textViewCustomerName = listItemView.findViewById(R.id.tv_lyCustomerName);
        TextView textViewCustomerCode = listItemView.findViewById(R.id.tv_lyCustomerCode);
        TextView textViewAddress = listItemView.findViewById(R.id.tv_lyAddress);
        TextView textViewContactPerson = listItemView.findViewById(R.id.tv_lyContactPerson);

        // When getItem returns null, a recycled view keeps the text of whatever row it showed
        // before.
        if(currentCustomer != null) {
            textViewCustomerName.setText(currentCustomer.getCustomerName());
            textViewCustomerCode.setText("Code: " + currentCustomer.getCustomerCode());

            if(currentCustomer.getAddress().equals("null")) {
                textViewAddress.setText("");
            }
            else {
                textViewAddress.setText(currentCustomer.getAddress());
            }

            if(currentCustomer.getContactPerson().equals("null")) {
                textViewContactPerson.setText("");
            }
            else {
                textViewContactPerson.setText(currentCustomer.getContactPerson());
            }
        }

        return listItemView;
    }

}
