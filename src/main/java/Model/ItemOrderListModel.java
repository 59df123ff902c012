/*
 * Immutable order line with eight text fields set once by the constructor; nothing here parses or
 * checks the amounts.
 */
package Model;

/**
 * One unsynced sales order line.
 */
public class ItemOrderListModel {
    private final String itemCode;
    private final String itemName;
    private final String price;
    /**
     * Stored as given; it is not computed from price and quantity here.
     */
    private final String totalAmount;
    private final String quantity;
    private final String taxCode;
    private final String customerVendorRefNo;
    private final String specialInstruction;

    /**
     * Eight positional String parameters, with price, totalAmount and quantity next to each other,
     * so a swapped argument compiles without warning.
     */
    public ItemOrderListModel(String itemCode, String itemName, String price, String totalAmount, String quantity, String taxCode, String customerVendorRefNo, String specialInstruction) {
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.price = price;
        this.totalAmount = totalAmount;
        this.quantity = quantity;
        this.taxCode = taxCode;
        this.customerVendorRefNo = customerVendorRefNo;
        this.specialInstruction = specialInstruction;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getCustomerVendorRefNo() {
        return customerVendorRefNo;
    }

    public String getSpecialInstruction() {
        return specialInstruction;
    }
}
