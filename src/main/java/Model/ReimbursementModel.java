/*
 * Immutable reimbursement header holding code, date and amount, all as text.
 */
package Model;

/**
 * One unsynced reimbursement header.
 */
public class ReimbursementModel {
    private final String code;
    private final String reimbursementDate;
    private final String amount;

    /**
     * Positional Strings; amount is not parsed here.
     */
    public ReimbursementModel(String code, String reimbursementDate, String amount) {
        this.code = code;
        this.reimbursementDate = reimbursementDate;
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public String getReimbursementDate() {
        return reimbursementDate;
    }

    public String getAmount() {
        return amount;
    }
}
