package Model;

/**
 * One stored item with its unit price, as the sales order item list shows it.
 */
public class ItemListModel extends ItemListModel1 {
    private final String price;

    public ItemListModel(String itemCode, String itemName, String price, String uom) {
        super(itemCode, itemName, uom);
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
