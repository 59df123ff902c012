package Model;

/**
 * One department for the reimbursement picker.
 */
public class DepartmentListModel {
    private final String id;
    private final String department;

    public DepartmentListModel(String id, String department) {
        this.id = id;
        this.department = department;
    }

    public String getId() {
        return id;
    }

    public String getDepartment() {
        return department;
    }

    /** Spinners show the name. */
    @Override
    public String toString() {
        return department;
    }
}
