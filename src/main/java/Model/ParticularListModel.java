package Model;

/**
 * One particulars entry for the reimbursement picker.
 */
public class ParticularListModel {
    private final String id;
    private final String particulars;

    public ParticularListModel(String id, String particulars) {
        this.id = id;
        this.particulars = particulars;
    }

    public String getId() {
        return id;
    }

    public String getParticulars() {
        return particulars;
    }

    /** Spinners show the name. */
    @Override
    public String toString() {
        return particulars;
    }
}
