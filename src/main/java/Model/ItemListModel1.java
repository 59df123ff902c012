/*
 * Immutable holder of an item's code, name and uom; ItemListModel adds a price.
 */
package Model;

/**
 * One stored item, as the item pickers show it.
 */
public class ItemListModel1 {
    private final String itemCode;
    private final String itemName;
    private final String uom;

    /**
     * uom comes third here.
     */
    public ItemListModel1(String itemCode, String itemName, String uom) {
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.uom = uom;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getUom() {
        return uom;
    }
}
