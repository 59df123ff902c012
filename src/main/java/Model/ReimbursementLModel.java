/*
 * Immutable reimbursement line with five text fields set once.
 */
package Model;

/**
 * One reimbursement line.
 */
public class ReimbursementLModel {
    private final String code;
    private final String client;
    private final String accountTitle;
    /**
     * Kept as text as given; nothing here parses or totals it.
     */
    private final String accountAmount;
    private final String describeActivity;

    /**
     * Positional String arguments, so swapped values such as client and accountTitle compile
     * silently.
     */
    public ReimbursementLModel(String code, String client, String accountTitle, String accountAmount, String describeActivity) {
        this.code = code;
        this.client = client;
        this.accountTitle = accountTitle;
        this.accountAmount = accountAmount;
        this.describeActivity = describeActivity;
    }

    public String getCode() {
        return code;
    }

    public String getClient() {
        return client;
    }

    public String getAccountTitle() {
        return accountTitle;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public String getDescribeActivity() {
        return describeActivity;
    }
}
