/*
 * Immutable holder of four customer fields, all text and set once; CustomerListModel subclasses it
 * unchanged.
 */
package Model;

/**
 * One stored customer, as the customer pickers show it.
 */
public class CustomersListModel {
    private final String customerCode;
    private final String customerName;
    private final String address;
    private final String contactPerson;

    /**
     * Arguments are positional Strings, so swapping two of them compiles silently.
     */
    public CustomersListModel(String customerCode, String customerName, String address, String contactPerson) {
        this.customerCode = customerCode;
        this.customerName = customerName;
        this.address = address;
        this.contactPerson = contactPerson;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAddress() {
        return address;
    }

    public String getContactPerson() {
        return contactPerson;
    }
}
