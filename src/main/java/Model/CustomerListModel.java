package Model;

/**
 * One stored customer, as the sales order customer list shows it.
 */
public class CustomerListModel extends CustomersListModel {
    public CustomerListModel(String customerCode, String customerName, String address, String contactPerson) {
        super(customerCode, customerName, address, contactPerson);
    }
}
