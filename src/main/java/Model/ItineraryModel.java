/*
 * Immutable itinerary row whose sixteen fields are all text, set once by the constructor and read
 * back by matching getters; no field is parsed or checked here.
 */
package Model;

/**
 * One itinerary (planned client visit) row.
 */
public class ItineraryModel {
    /**
     * The sync markers IStatusSync and IUpdateSync are held as text like every other field, so
     * callers must compare them as strings.
     */
    private final String code;
    private final String customerName;
    private final String address;
    private final String contactPerson;
    private final String date;
    private final String POTV;
    private final String timefrom;
    private final String timeto;
    private final String IStatusSync;
    private final String timein;
    private final String timeout;
    private final String OOTV;
    private final String inventory;
    private final String collection;
    private final String bookedSales;
    private final String IUpdateSync;

    /**
     * Parameters are positional and all Strings, so swapping two of them, such as timein and
     * timeout or timefrom and timeto, compiles silently; callers must keep this exact order.
     */
    public ItineraryModel(String code, String customerName, String address, String contactPerson, String date, String POTV, String timefrom, String timeto, String IStatusSync, String timein, String timeout, String OOTV, String inventory, String collection, String bookedSales, String IUpdateSync) {
        this.code = code;
        this.customerName = customerName;
        this.address = address;
        this.contactPerson = contactPerson;
        this.date = date;
        this.POTV = POTV;
        this.timefrom = timefrom;
        this.timeto = timeto;
        this.IStatusSync = IStatusSync;
        this.timein = timein;
        this.timeout = timeout;
        this.OOTV = OOTV;
        this.inventory = inventory;
        this.collection = collection;
        this.bookedSales = bookedSales;
        this.IUpdateSync = IUpdateSync;
    }

    public String getCode() {
        return code;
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

    public String getDate() {
        return date;
    }

    /**
     * Getter names keep each field's spelling, so the accessors are getPOTV, getOOTV,
     * getIStatusSync and getIUpdateSync.
     */
    public String getPOTV() {
        return POTV;
    }

    public String getTimefrom() {
        return timefrom;
    }

    public String getTimeto() {
        return timeto;
    }

    public String getIStatusSync() {
        return IStatusSync;
    }

    public String getTimein() {
        return timein;
    }

    public String getTimeout() {
        return timeout;
    }

    public String getOOTV() {
        return OOTV;
    }

    public String getInventory() {
        return inventory;
    }

    public String getCollection() {
        return collection;
    }

    public String getBookedSales() {
        return bookedSales;
    }

    public String getIUpdateSync() {
        return IUpdateSync;
    }
}
