/*
 * Immutable sales order header with five text fields set once.
 */
package Model;

/**
 * One unsynced sales order header.
 */
public class SalesOrderModel {
    private final String transNo;
    private final String transDate;
    private final String deliveryDate;
    /**
     * Held as text as given; it is not summed from order lines here.
     */
    private final String totalPaymentDue;
    private final String customerCode;

    /**
     * Positional Strings, with transDate and deliveryDate side by side, so swapping them compiles
     * silently.
     */
    public SalesOrderModel(String transNo, String transDate, String deliveryDate, String totalPaymentDue, String customerCode) {
        this.transNo = transNo;
        this.transDate = transDate;
        this.deliveryDate = deliveryDate;
        this.totalPaymentDue = totalPaymentDue;
        this.customerCode = customerCode;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getTotalPaymentDue() {
        return totalPaymentDue;
    }

    public String getCustomerCode() {
        return customerCode;
    }
}
