/*
 * Fills list rows from itemlist_custom_layout with an ItemListModel1's item code, item name and
 * unit of measure. getView reuses the recycled view the list hands it and inflates a new one only
 * when none is given.
 */
package Adapter;

import Model.ItemListModel1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.fascladedtr.R;

import java.util.ArrayList;

public class itemlistCustomAdapter  extends ArrayAdapter<ItemListModel1> {
    public itemlistCustomAdapter(Context context, ArrayList<ItemListModel1> customers) {
        // Resource 0 is never inflated, since getView supplies its own layout.
        super(context, 0, customers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse the recycled view if there is one
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.itemlist_custom_layout, parent, false);
        }

        ItemListModel1 currentCustomer = getItem(position);
        TextView textViewItemCode = listItemView.findViewById(R.id.tv_lyItemCode);
        TextView textViewItemName = listItemView.findViewById(R.id.tv_lyItemName);
        TextView textViewUoM = listItemView.findViewById(R.id.tv_lyUOM);

        // A null item leaves a reused view showing its previous row's values.
        if (currentCustomer != null) {
            textViewItemCode.setText(currentCustomer.getItemCode());
            textViewItemName.setText(currentCustomer.getItemName());
            textViewUoM.setText(currentCustomer.getUom());
        }

        return listItemView;
    }
}
