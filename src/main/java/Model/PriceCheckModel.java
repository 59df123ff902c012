/*
 * Immutable price check record whose fifteen fields are all text, set once by the constructor and
 * returned unchanged by the getters.
 */
package Model;

/**
 * One price check inquiry with its approval.
 */
public class PriceCheckModel {
    /**
     * Quantity, both prices, the validity date and both timestamps are held as text; nothing here
     * parses or compares them.
     */
    private final String inquiryNo;
    private final String clientCode;
    private final String clientName;
    private final String productCode;
    private final String productName;
    private final String uom;
    private final String quantity;
    private final String askingPrice;
    private final String approvedPrice;
    private final String validityDate;
    private final String company;
    private final String dateTimeSubmitted;
    private final String dateTimeReply;
    private final String statusSync;
    private final String purchasingRemarks;

    /**
     * Fifteen positional String parameters. askingPrice sits beside approvedPrice and
     * dateTimeSubmitted beside dateTimeReply, so swapping either pair compiles without warning.
     */
    public PriceCheckModel(String inquiryNo, String clientCode, String clientName, String productCode, String productName, String uom, String quantity, String askingPrice, String approvedPrice, String validityDate, String company, String dateTimeSubmitted, String dateTimeReply, String statusSync, String purchasingRemarks) {
        this.inquiryNo = inquiryNo;
        this.clientCode = clientCode;
        this.clientName = clientName;
        this.productCode = productCode;
        this.productName = productName;
        this.uom = uom;
        this.quantity = quantity;
        this.askingPrice = askingPrice;
        this.approvedPrice = approvedPrice;
        this.validityDate = validityDate;
        this.company = company;
        this.dateTimeSubmitted = dateTimeSubmitted;
        this.dateTimeReply = dateTimeReply;
        this.statusSync = statusSync;
        this.purchasingRemarks = purchasingRemarks;
    }

    public String getInquiryNo() {
        return inquiryNo;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getClientName() {
        return clientName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getUom() {
        return uom;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAskingPrice() {
        return askingPrice;
    }

    public String getApprovedPrice() {
        return approvedPrice;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public String getCompany() {
        return company;
    }

    public String getDateTimeSubmitted() {
        return dateTimeSubmitted;
    }

    public String getDateTimeReply() {
        return dateTimeReply;
    }

    /**
     * Returned as the stored text; its values come from whoever builds the object.
     */
    public String getStatusSync() {
        return statusSync;
    }

    public String getPurchasingRemarks() {
        return purchasingRemarks;
    }
}
